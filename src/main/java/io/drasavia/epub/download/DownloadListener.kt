package io.drasavia.epub.download

import java.io.File

interface DownloadListener {
    fun onStart(tempFilePath: String)
    fun onProgress(percent: Int)
    fun onComplete(file: File)
    fun onFailure(error: Throwable)
}
