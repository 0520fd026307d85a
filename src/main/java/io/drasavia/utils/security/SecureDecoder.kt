/*
 * Glide decoder for files that hold AES-encrypted images. Each file is read whole, decrypted with
 * the key from the data_key string resource, and decoded into a Bitmap resource backed by the
 * pool. When no resource is produced, Glide's entire disk cache is cleared and null is returned.
 */
package io.drasavia.utils.security

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import io.drasavia.R
import io.drasavia.epub.download.OthersUtil
import io.drasavia.library.extensions.globalContext
import io.drasavia.utils.GlideApp
import io.drasavia.utils.context
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class SecureDecoder(val bitmapPool: BitmapPool) : ResourceDecoder<File, Bitmap> {

    @Throws(IOException::class)
    private fun getStringFromStream(input: InputStream): String {
        val isr = InputStreamReader(input)
        val reader = BufferedReader(isr)
        val sb = StringBuilder()
        var line: String?
        while (reader.readLine().also { line = it } != null) {
            sb.append(line)
        }
        input.close()
        return sb.toString()
    }

    /**
     * runBlocking holds the calling Glide thread until the IO job finishes, so res is either set
     * or still null by the time of the check below.
     */
    override fun decode(source: File, width: Int, height: Int, options: Options): Resource<Bitmap>? {

        var res: Resource<Bitmap>? = null
        runBlocking {
            // Decrypts and decodes in a separate IO scope, so a failure there only leaves res unset
            val job = CoroutineScope(Dispatchers.IO).async {
                val inputStream = FileInputStream(source)
                val encryptFile = OthersUtil.getInputStreamToBytes(inputStream)
                val key = context!!.getString(R.string.data_key)

                Aes128CryptUtil.decryptAesFile(encryptFile, key).let {
                    // Decodes the whole decrypted array, then wraps the resulting bitmap with this
                    // decoder's pool.
                    val bitmap = BitmapFactory.decodeByteArray(it, 0, it?.size!!)
                    res = BitmapResource.obtain(bitmap, bitmapPool)
                }
            }
            job.join()
        }

        // A null result triggers a full disk cache wipe. withContext(Dispatchers.IO) keeps
        // clearDiskCache off the calling thread. Any exception it throws is printed and swallowed,
        // and null is still returned.
        if (res == null) {
            //decrypt failed
            try {
                runBlocking {
                    withContext(Dispatchers.IO) {
                        GlideApp.get(globalContext!!).apply {
                            clearDiskCache()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return res
    }

    /**
     * Reads and decrypts the whole file just to decide, so an accepted file is read and decrypted
     * twice, once here and again in decode.
     */
    override fun handles(source: File, options: Options): Boolean {
        val inputStream = FileInputStream(source)
        val encryptFile = OthersUtil.getInputStreamToBytes(inputStream)
        val key = context!!.getString(R.string.data_key)

        val ret = Aes128CryptUtil.decryptAesFile(encryptFile, key) != encryptFile

        return ret
    }
}
