package io.drasavia.utils.security

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES-128 in CBC mode with PKCS5 padding; the key's first 16 bytes serve as key and IV. Strings
 * travel as Base64.
 */
object Aes128CryptUtil {
    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"

    private fun cipher(mode: Int, key: String): Cipher {
        val keyBytes = key.toByteArray(Charsets.UTF_8).copyOf(16)
        return Cipher.getInstance(TRANSFORMATION).apply {
            init(mode, SecretKeySpec(keyBytes, "AES"), IvParameterSpec(keyBytes))
        }
    }

    @JvmStatic
    fun encryptAes(key: String, target: String): String =
        Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(target.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)

    @JvmStatic
    fun decryptAes(key: String, target: String): String =
        String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(target, Base64.NO_WRAP)), Charsets.UTF_8)

    @JvmStatic
    fun decryptByteAes(key: String, target: ByteArray?): ByteArray? =
        target?.let { cipher(Cipher.DECRYPT_MODE, key).doFinal(it) }

    /**
     * Returns [target] itself when it cannot be decrypted, so a plain file passes through.
     */
    @JvmStatic
    fun decryptAesFile(target: ByteArray?, key: String): ByteArray? =
        try {
            decryptByteAes(key, target)
        } catch (e: Exception) {
            target
        }
}
