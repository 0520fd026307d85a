package io.drasavia.core

/**
 * Each name matches an [IdpService] entry. Whether an account can be linked to that provider is
 * fixed per entry.
 */
enum class IdpIconVisibility(private val mappingVisibility: Boolean) {
    Google(true),
    AppleId(true),
    Facebook(true),
    Twitter(true);

    fun isMappingVisibility(): Boolean = mappingVisibility
}
