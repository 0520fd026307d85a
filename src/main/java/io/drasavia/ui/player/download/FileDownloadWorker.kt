/*
 * Background WorkManager job that downloads a main file and an optional end file into the
 * advertisement folder for a site and id, and returns the saved main file's Uri in its output
 * data. doWork reads each file's URL, name and type from the input data and fails at once if the
 * site or any main-file field is empty. It then runs both downloads concurrently in one coroutine
 * scope. An error on the end file becomes null, but success depends only on the main file.
 */
package io.drasavia.ui.player.download

import android.content.Context
import android.net.Uri
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import io.drasavia.epub.download.FileUtil
import io.drasavia.library.extensions.trace
import io.drasavia.utils.createAdvertisementFilePath
import io.drasavia.utils.getContext
import java.io.BufferedInputStream
import java.io.FileOutputStream
import java.net.URL
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class FileDownloadWorker(private val context: Context, workerParameters: WorkerParameters) :
    CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        // fileId falls back to 0 when absent; the end-file fields fall back to empty and are not
        // checked here.
        val fileId = inputData.getInt("key_file_id", 0)
        val adSite = inputData.getString("key_file_site").orEmpty()
        val fileUrl = inputData.getString("key_file_url").orEmpty()
        val fileName = inputData.getString("key_file_name").orEmpty()
        val fileType = inputData.getString("key_file_type").orEmpty()
        val endUrl = inputData.getString("key_end_file_url").orEmpty()
        val endType = inputData.getString("key_end_file_type").orEmpty()
        val endName = inputData.getString("key_end_file_name").orEmpty()

        if (adSite.isEmpty() || fileName.isEmpty() || fileType.isEmpty() || fileUrl.isEmpty()) {
            return Result.failure()
        }

        // Both async jobs run inside coroutineScope; if the main download throws, the scope
        // cancels the end job and the exception leaves doWork.
        val (uri, endUri) = coroutineScope {
            val job = async {
                downloadToFile(this@FileDownloadWorker, fileId, adSite, fileName, fileType, fileUrl)
            }
            // Any exception here becomes null; with an empty end type, for example, downloadToFile
            // returns null before opening any connection.
            val endJob = async {
                try {
                    downloadToFile(this@FileDownloadWorker, fileId, adSite, endName, endType, endUrl)
                } catch (e: Exception) {
                    null
                }
            }
            job.await() to endJob.await()
        }

        // A main type such as "GIF" gives a null uri, so the id is traced and the work fails.
        return uri?.let {
            Result.success(
                workDataOf("key_file_uri" to it.toString(), "key_end_file_url" to endUri.toString())
            )
        } ?: let {
            trace("fileDownloadWorker Result.failure() : $fileId")
            Result.failure()
        }
    }

    companion object {

        /** Downloads the file into the advertisement folder; null when the file type is not supported. */
        private fun downloadToFile(
            worker: FileDownloadWorker,
            fileId: Int,
            adSite: String,
            fileName: String,
            fileType: String,
            fileUrl: String
        ): Uri? {
            // The MIME string only serves as a support check: names must be upper case, so "pdf"
            // falls to else and the function returns null.
            val adMime = when (fileType) {
                "PDF" -> "application/pdf"
                "PNG" -> "image/png"
                "JPG" -> "image/jpeg"
                "JPEG" -> "image/jpeg"
                "MP4" -> "video/mp4"
                else -> ""
            }

            return if (adMime.isEmpty()) {
                null
            } else {
                // If the context is null, file is null and the !! throws.
                val file = worker.getContext()?.let { createAdvertisementFilePath(it, adSite, fileId, fileName) }
                val filePath = file?.absolutePath!!
                FileUtil.createFile(filePath)
                val inputStream = URL(fileUrl).openStream()
                inputStream.use { input ->
                    BufferedInputStream(input).use { bis ->
                        FileOutputStream(file.absolutePath).use { output ->
                            val data = ByteArray(1024)
                            var total: Int
                            // total holds the bytes read in each pass, up to 1024; only that many
                            // are written, so a short last chunk of 300 bytes is not padded, and
                            // -1 marks end of stream.
                            while (bis.read(data, 0, 1024).also { total = it } != -1) {
                                output.write(data, 0, total)
                            }
                        }
                    }
                }
                // The result is a file-scheme Uri for the saved path.
                Uri.fromFile(file)
            }
        }

    }

}
