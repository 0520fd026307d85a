package io.drasavia.utils.security

import java.security.MessageDigest

object MD5 {
    @JvmStatic
    fun getHash(value: String): String =
        MessageDigest.getInstance("MD5").digest(value.toByteArray()).joinToString("") { "%02x".format(it) }
}
