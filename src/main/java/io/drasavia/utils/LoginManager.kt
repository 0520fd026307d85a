/*
 * Encrypts and decrypts strings with Aes128CryptUtil, using the key from the aes_key string
 * resource. Any exception, such as a null target, is printed and returned as an empty string.
 */
package io.drasavia.utils

import io.drasavia.R
import io.drasavia.core.DrasaviaApplication
import io.drasavia.utils.security.Aes128CryptUtil

fun decrypt(target: String?): String? {
    return try {
        Aes128CryptUtil.decryptAes(DrasaviaApplication.getInstance()!!.getString(R.string.aes_key), target!!)
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}

fun encrypt(target: String): String? {
    return try {
        Aes128CryptUtil.encryptAes(DrasaviaApplication.getInstance()!!.getString(R.string.aes_key), target)
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}
