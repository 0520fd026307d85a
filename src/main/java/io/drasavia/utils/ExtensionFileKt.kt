package io.drasavia.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Environment
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import io.drasavia.core.DrasaviaApplication
import io.drasavia.model.AdvertisementModel
import io.drasavia.model.base.InAppNotification
import io.drasavia.preferences.AppPreference
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private const val ADVERTISEMENT_JSON = "advertisement.json"

fun String.createFile(): File {
    val file = File(this)
    file.parentFile?.mkdirs()
    if (!file.exists()) file.createNewFile()
    return file
}

@JvmName("deleteDirAt")
fun deleteDir(path: String) {
    File(path).deleteRecursively()
}

fun String.deleteDir() {
    deleteDir(this)
}

fun getDBFileList(path: String): List<String> =
    File(Environment.getDataDirectory(), "data$path").list()?.toList() ?: emptyList()

fun getDetailDataLocalSaveRoot(context: Context): String? =
    context.cacheDir?.absolutePath?.let { "$it/data" }

fun getAdvertisementLocalSaveRoot(context: Context): String =
    context.filesDir.absolutePath + "/advertisement"

fun createAdvertisementFilePath(context: Context, adSite: String, fileId: Int?, fileName: String?): File? {
    if (fileId == null || fileName.isNullOrEmpty()) return null
    return File(getAdvertisementLocalSaveRoot(context), "$adSite/$fileId/$fileName")
}

fun readAdvertisementJson(): AdvertisementModel? {
    val context = DrasaviaApplication.instance ?: return null
    val file = File(getAdvertisementLocalSaveRoot(context), ADVERTISEMENT_JSON)
    if (!file.exists()) return null
    return try {
        Gson().fromJson(file.readText(), AdvertisementModel::class.java)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun writeAdvertisementJson(model: AdvertisementModel) {
    val context = DrasaviaApplication.instance ?: return
    File(getAdvertisementLocalSaveRoot(context), ADVERTISEMENT_JSON).apply { parentFile?.mkdirs() }.writeText(Gson().toJson(model))
}

fun Context.clearAdvertisementFileAndData(expireMillis: Long = 0L) {
    val root = File(getAdvertisementLocalSaveRoot(this))
    if (expireMillis <= 0L) {
        root.deleteRecursively()
        CoroutineScope(Dispatchers.IO).launch {
            DrasaviaApplication.appDataBase.adFileSavedDataDao().deleteAll(AppPreference.languageCode)
        }
    } else {
        val limit = System.currentTimeMillis() - expireMillis
        root.walkBottomUp().filter { it.isFile && it.lastModified() < limit }.forEach { it.delete() }
    }
}

fun clearAdvertisementFileAndData(context: Context) {
    context.clearAdvertisementFileAndData()
}

private fun documentFile(context: Context, fileName: String): File =
    File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) ?: context.filesDir, fileName)

fun readTextFileContent(context: Context, fileName: String): String = try {
    documentFile(context, fileName).takeIf { it.exists() }?.readText()?.trim().orEmpty()
} catch (e: Exception) {
    e.printStackTrace()
    ""
}

fun overwriteDocumentFile(context: Context, fileName: String, content: String) {
    try {
        documentFile(context, fileName).apply { parentFile?.mkdirs() }.writeText(content)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun notificationTokenReset(isRegistered: Boolean) {
    AppPreference.base.set("notificationTokenRegistered", isRegistered)
}

fun notificationPopupTokenReset(isShowPopup: Boolean) {
    AppPreference.base.set("notificationPopupShow", isShowPopup)
}

fun isAvailable(context: Context?): Boolean = when (context) {
    null -> false
    is Activity -> !context.isFinishing && !context.isDestroyed
    is ContextWrapper -> (context.baseContext as? Activity)?.let { isAvailable(it) } ?: true
    else -> true
}

enum class NotificationCategorySet {
    mission,
    gift,
    coin,
    ticket,
    notice
}

class CacheDataSource {
    var updateDate: Long = 0L

    fun removeAll() {
        updateDate = 0L
    }

    companion object {
        private var current: CacheDataSource? = null

        val instance: CacheDataSource
            get() = current ?: CacheDataSource().also { current = it }

        fun setInstance(value: CacheDataSource?) {
            current = value
        }
    }
}

@JvmName("lastPathSegmentOf")
fun String.getLastPathSegment(): String = lastPathSegment

@JvmName("checkPhoneNumberOf")
fun String.getCheckPhoneNumber(): Boolean = checkPhoneNumber

@JvmName("converterPhoneNumberOf")
fun String.getConverterPhoneNumber(): String = converterPhoneNumber

@JvmName("notificationBarValue")
fun getNotificationBar(): Snackbar? = notificationBar

@JvmName("getContextOf")
fun getContext(owner: Any?): Context? = owner.getContext()

@JvmName("showNotificationFor")
fun showNotification(activity: Activity, inAppNotification: InAppNotification) {
    activity.showNotification(inAppNotification)
}

val Any?.context: Context?
    @JvmName("contextOf") get() = getContext()

@JvmName("getQuantityTimeOf")
fun getQuantityTime(context: Context, time: Long): String = context.getQuantityTime(time)

@JvmName("updateCheckFor")
fun Context.updateCheck(func: () -> Unit) {
    updateCheck(this, func)
}
