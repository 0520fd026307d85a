/*
 * Reads a whole file from a subfolder of the external cache into the caller's reference and
 * returns that file.
 */
package io.drasavia.utils

import java.io.File
import java.io.FileInputStream
import kotlin.jvm.internal.Ref

fun readJsonFromFile(
    subFolderPath: String, fileName: String,
    inputString: Ref.ObjectRef<String>
): File? {
    val cacheDir = subFolderPath.getExternalCacheDir()
    val file = File(cacheDir, fileName)
    // A missing file returns null and leaves inputString.element unchanged.
    if (!file.exists()) {
        return null

    }
    val fileInputStream = FileInputStream(file)
    inputString.element =
        fileInputStream.bufferedReader().use { it.readText() }
    return file

}
