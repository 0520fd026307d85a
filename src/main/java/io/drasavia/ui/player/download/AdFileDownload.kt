package io.drasavia.ui.player.download

import androidx.lifecycle.Observer
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import io.drasavia.library.extensions.globalContext
import io.drasavia.model.AdFile
import io.drasavia.model.AdvertisementItem

fun downloadFile(item: AdvertisementItem) = downLoadAdvertisementFile(item)

/**
 * Runs FileDownloadWorker for the file and its end card and reports the work's states; success
 * gets the saved file's uri. Call on the main thread.
 */
fun startDownloadingFile(file: AdFile, success: (String) -> Unit, failed: () -> Unit, running: () -> Unit) {
    val context = globalContext ?: return failed()
    val request = OneTimeWorkRequestBuilder<FileDownloadWorker>()
        .setInputData(
            workDataOf(
                "key_file_id" to file.id,
                "key_file_site" to file.placement,
                "key_file_url" to file.url,
                "key_file_name" to file.name,
                "key_file_type" to file.fileType,
                "key_end_file_url" to file.endFileUrl,
                "key_end_file_type" to file.endFileUrl.substringAfterLast('.', "").uppercase(),
                "key_end_file_name" to file.endFileName
            )
        )
        .build()
    val workManager = WorkManager.getInstance(context)
    val workInfo = workManager.getWorkInfoByIdLiveData(request.id)
    workInfo.observeForever(object : Observer<WorkInfo?> {
        override fun onChanged(value: WorkInfo?) {
            when (value?.state) {
                WorkInfo.State.RUNNING -> running()
                WorkInfo.State.SUCCEEDED -> success(value.outputData.getString("key_file_uri").orEmpty())
                WorkInfo.State.FAILED, WorkInfo.State.CANCELLED -> failed()
                else -> return
            }
            if (value.state.isFinished) workInfo.removeObserver(this)
        }
    })
    workManager.enqueue(request)
}
