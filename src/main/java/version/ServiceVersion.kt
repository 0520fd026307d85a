package version

class ServiceVersion(
    val supportsGetProperty: Boolean,
    val version: String,
    val kind: Int,
)
