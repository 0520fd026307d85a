package io.drasavia.epub.download

import java.io.InputStream

object OthersUtil {

    @JvmStatic
    fun getInputStreamToBytes(inputStream: InputStream): ByteArray = inputStream.use { it.readBytes() }
}
