package io.drasavia.ui.player.download

import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import f6.AdFile
import io.drasavia.core.DrasaviaApplication
import io.drasavia.library.extensions.globalContext
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.preferences.AppPreference
import io.drasavia.utils.getAdvertisementLocalSaveRoot
import io.drasavia.utils.writeAdvertisementJson
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object DownloadSetup {
    /** Keeps the in-house ads at hand: their list is saved, and each file not yet saved is downloaded. */
    fun setup() {
        val context = globalContext ?: return
        File(getAdvertisementLocalSaveRoot(context)).mkdirs()
        Api.service.getAdvertisement().send { model ->
            writeAdvertisementJson(model)
            CoroutineScope(Dispatchers.IO).launch {
                val dao = DrasaviaApplication.appDataBase.adFileSavedDataDao()
                val missing = model.data.advertisements.filter { dao.selectAdFileForId(it.id, it.placement, AppPreference.languageCode) == null }
                withContext(Dispatchers.Main) { missing.forEach { downLoadAdvertisementFile(it) } }
            }
        }
    }
}

/** Downloads the file through FileDownloadWorker and reports its work's states; success gets the saved file's uri. */
fun startDownloadingFile(file: AdFile, success: (String) -> Unit, failed: () -> Unit, running: () -> Unit) {
    val context = globalContext ?: return
    val endType = if (file.endFileUrl.isEmpty()) "" else file.endFileUrl.substringAfterLast('.').uppercase()
    val request = OneTimeWorkRequestBuilder<FileDownloadWorker>().setInputData(
        workDataOf(
            "key_file_id" to file.id, "key_file_site" to file.placement, "key_file_url" to file.url,
            "key_file_name" to file.name, "key_file_type" to file.fileType,
            "key_end_file_url" to file.endFileUrl, "key_end_file_type" to endType, "key_end_file_name" to file.endFileName
        )
    ).build()
    val workManager = WorkManager.getInstance(context)
    workManager.enqueue(request)
    workManager.getWorkInfoByIdLiveData(request.id).observeForever { info ->
        when (info?.state) {
            WorkInfo.State.SUCCEEDED -> success(info.outputData.getString("key_file_uri").orEmpty())
            WorkInfo.State.FAILED -> failed()
            WorkInfo.State.RUNNING -> running()
            else -> {}
        }
    }
}
