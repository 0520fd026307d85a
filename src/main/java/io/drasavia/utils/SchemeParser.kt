package io.drasavia.utils

import android.net.Uri

fun Uri.schemeParser(path: String, keys: List<String>? = null): Map<String, String>? {
    val segments = if (scheme == "http" || scheme == "https") pathSegments else listOfNotNull(host) + pathSegments
    val patterns = path.trim('/').split('/')
    if (segments.size != patterns.size) return null
    if (keys != null && segments.firstOrNull() !in keys) return null
    val params = mutableMapOf<String, String>()
    patterns.forEachIndexed { index, pattern ->
        if (pattern.startsWith("{") && pattern.endsWith("}")) {
            params[pattern.substring(1, pattern.length - 1)] = segments[index]
        } else if (pattern != segments[index]) {
            return null
        }
    }
    return params
}

@JvmName("schemeParserOf")
fun schemeParser(uri: Uri, path: String, keys: List<String>? = null): Map<String, String>? = uri.schemeParser(path, keys)
