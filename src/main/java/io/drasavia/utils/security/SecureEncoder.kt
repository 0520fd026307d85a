package io.drasavia.utils.security

import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.Options
import io.drasavia.R
import io.drasavia.utils.context
import java.io.File
import java.io.InputStream
import javax.crypto.Cipher
import javax.crypto.CipherOutputStream
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Writes downloaded image data to Glide's disk cache encrypted with the data key, so that only
 * SecureDecoder can read it back.
 */
class SecureEncoder : Encoder<InputStream> {
    override fun encode(data: InputStream, file: File, options: Options): Boolean {
        return try {
            val keyBytes = context!!.getString(R.string.data_key).toByteArray(Charsets.UTF_8).copyOf(16)
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding").apply {
                init(Cipher.ENCRYPT_MODE, SecretKeySpec(keyBytes, "AES"), IvParameterSpec(keyBytes))
            }
            CipherOutputStream(file.outputStream(), cipher).use { data.copyTo(it) }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
