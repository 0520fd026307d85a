/*
 * Downloads one URL to a file with an RxJava chain, and resumes from the bytes already on disk by
 * sending a Range header when the temp or save file is not empty. The response runs on the io
 * scheduler through init (size and status checks), begin (start callback), downloading (streaming
 * to disk with progress) and fileProcessing (renaming the temp file to the save path), and results
 * are observed on the main thread. The fields current, isContinued and fullSizeFile are mutable
 * and shared by these steps and by every call on the instance. startSingle subscribes and reports
 * to the listener itself, while toObservable leaves the subscription to the caller.
 */
package io.drasavia.epub.download

import android.content.Context
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.BufferedInputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import okhttp3.ResponseBody
import retrofit2.Response

class ApiDL private constructor(build: Builder) {

    private val url: String = build.url
    private val saveFilePath: String = build.saveFilePath

    private val tempFile: File? = build.tempFile
    private val listener: DownloadListener? = build.listener
    private val maxProgress: Int = build.maxProgress

    private var saveFile: File = FileUtil.createFile(saveFilePath)

    private var dispose: Disposable? = null
    /**
     * Byte offset reached so far: it starts as the on-disk length, grows with each chunk read, and
     * is the numerator of the progress ratio.
     */
    private var current: Long = 0
    /**
     * Total size taken from Content-Range on a resumed request; while it is null, the body's
     * content length is used instead.
     */
    private var fullSizeFile: Long? = null
    private var isContinued: Boolean = false

    /**
     * Smallest rise in progress units before onProgress is called again; with maxProgress 100 it
     * fires at most once per percent.
     */
    val UPDATE_PERCENT_THRESHOLD = 1

    class Builder(var context: Context, var url: String, var saveFilePath: String) {

        private var tempFilePath: String? = null
        var listener: DownloadListener? = null
            private set
        var tempFile: File? = null
            private set
        var maxProgress = 100
            private set

        fun setTempFilePath(path: String): Builder {
            this.tempFilePath = path
            return this
        }

        fun setListener(listener: DownloadListener): Builder {
            this.listener = listener
            return this
        }

        fun setMaxProgress(maxProgress: Int): Builder {
            this.maxProgress = maxProgress
            return this
        }

        /**
         * The temp file is created only when a path was set, so without one the bytes are written
         * straight into saveFile.
         */
        fun build(): ApiDL {
            if (tempFilePath != null) {
                this.tempFile = FileUtil.createFile(tempFilePath!!)
            }
            return ApiDL(this)
        }
    }

    private fun distory() {
        dispose?.dispose()
    }

    fun startSingle(): ApiDL {
        // The resume offset is the length of whichever file receives the bytes, the temp file
        // first; for example, 5000 bytes on disk sends "bytes=5000-".
        current = (tempFile ?: saveFile).length()
        val userCall: Observable<Response<ResponseBody>>
        if (current > 0) {
            // resume from the bytes already on disk
            isContinued = true
            userCall =
                DownloadApi.service.getFileDownload(url, "bytes=$current-")
        } else {
            isContinued = false
            userCall = DownloadApi.service.getFileDownload(url)
        }

        dispose = userCall
            .subscribeOn(Schedulers.io())
            .map(::init)
            .map(::begin)
            .map(::downloading)
            .map(::fileProcessing)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ::end,
                ::error
            )

        return this
    }

    /**
     * Builds the same request as startSingle but subscribes to nothing, so end and error never run
     * and the listener gets only start and progress callbacks; the caller owns and disposes the
     * subscription.
     */
    fun toObservable(): Observable<Pair<File, ResponseBody>> {
        current = (tempFile ?: saveFile).length()
        val userCall: Observable<Response<ResponseBody>>
        if (current > 0) {
            // resume from the bytes already on disk
            isContinued = true
            userCall =
                DownloadApi.service.getFileDownload(url, "bytes=$current-")
        } else {
            isContinued = false
            userCall = DownloadApi.service.getFileDownload(url)
        }

        return userCall
            .subscribeOn(Schedulers.io())
            .map(::init)
            .map(::begin)
            .map(::downloading)
            .map(::fileProcessing)
            .observeOn(AndroidSchedulers.mainThread())
    }

    internal fun begin(response: ResponseBody): ResponseBody {
        listener?.onStart(tempFile?.absolutePath ?: saveFile.absolutePath)
        return response
    }

    /**
     * A null from writeResponseBodyToDisk, which comes from an IOException while streaming, is
     * turned into an exception so that the chain ends in onError.
     */
    internal fun downloading(response: ResponseBody): Pair<File, ResponseBody> {
        return Pair(
            writeResponseBodyToDisk(tempFile ?: saveFile, response, listener)
                ?: throw NullPointerException("download fail"),
            response
        )
    }

    internal fun end(value: Pair<File, ResponseBody>) {
        listener?.onComplete(value.first)
        distory()
    }

    /**
     * deleteOnExit only marks the files for removal when the process exits, so partial data stays
     * on disk, and a later start takes its length as the resume offset.
     */
    internal fun error(error: Throwable) {
        try {
            tempFile?.deleteOnExit()
            saveFile.deleteOnExit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        listener?.onFailure(error)
        distory()
    }

    /**
     * With a temp file, the finished data is renamed onto saveFilePath; without one it was already
     * written there, and saveFile is returned unchanged.
     */
    internal fun fileProcessing(value: Pair<File, ResponseBody>): Pair<File, ResponseBody> {
        val response = value.second
        if (tempFile != null && value.first != null) {
            saveFile = FileUtil.createFile(saveFilePath)
            value.first.renameTo(saveFile)
            value.first.deleteOnExit()
        }
        return Pair(saveFile, response)
    }

    internal fun init(response: Response<ResponseBody>): ResponseBody {
        try {
            if (isContinued) {
                // total size is the part after "/" in the Content-Range header
                response.headers()["Content-Range"]?.let {
                    // For example, "bytes 5000-9999/10000" gives 10000.
                    fullSizeFile = it.split("/").last().toLong()
                }
                // Without 206 the body is the whole file, so it is written from the start.
                if (response.code() != 206) {
                    current = 0
                    isContinued = false
                }
            }
            if (tempFile == null) {
                saveFile = FileUtil.createFile(saveFilePath)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A non-2xx response throws with the error body text as its message, which sends the chain
        // to onError.
        return if (response.isSuccessful) {
            response.body() ?: throw NullPointerException("body null")
        } else {
            throw Exception(response.errorBody()?.string())
        }
    }

    @Throws(IOException::class)
    private fun writeResponseBodyToDisk(
        tempFile: File,
        body: ResponseBody,
        listener: DownloadListener?
    ): File? {
        var bis: InputStream? = null
        var raf: RandomAccessFile? = null
        try {
            val data = ByteArray(4096)
            // On a resume the size comes from Content-Range, because the body of a 206 reply only
            // holds the remaining bytes.
            val fileSize = fullSizeFile ?: body.contentLength()
            bis = BufferedInputStream(body.byteStream(), 4096)
            raf = RandomAccessFile(tempFile.absolutePath, "rw")
            // Truncates any bytes past the resume point; when init reset current to 0 after a
            // non-206 reply, the file is emptied and written again from the start.
            raf.setLength(current)
            if (current > 0) {
                raf.seek(current)
            }
            var progress = 0

            while (true) {
                val read = bis.read(data)
                if (read == -1) {
                    // Reaching the end of the stream always reports the full maxProgress, whatever
                    // value was reported last.
                    listener?.onProgress(maxProgress)
                    break
                }
                current += read.toLong()
                // For example, maxProgress 100, fileSize 10000 and current 2500 give 25, which is
                // reported only if it is at least 1 above the last value reported.
                val temp = (current * maxProgress / fileSize).toInt()
                if (progress + UPDATE_PERCENT_THRESHOLD <= temp) {
                    progress = temp
                    listener?.onProgress(progress)
                }
                raf.write(data, 0, read)
            }
            return tempFile
        } catch (e: IOException) {
            // Progress goes back to 0 before null is returned, and downloading turns that null
            // into the failure.
            listener?.onProgress(0)
            e.printStackTrace()
            return null
        } finally {
            bis?.close()
            raf?.close()
        }
    }

    /**
     * Disposes only the subscription that startSingle made; observables handed out by toObservable
     * are not touched.
     */
    fun cancel() {
        distory()
    }
}
