package io.drasavia.utils

import java.security.MessageDigest

fun String?.getMD5CacheKey(): String? {
    this ?: return null
    val digest = MessageDigest.getInstance("MD5").digest(toByteArray())
    return digest.joinToString("") { "%02x".format(it) }
}

@JvmName("getMD5CacheKeyOf")
fun getMD5CacheKey(value: String?): String? = value.getMD5CacheKey()
