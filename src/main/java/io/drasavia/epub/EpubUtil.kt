package io.drasavia.epub

import android.content.Context
import android.view.MotionEvent
import io.drasavia.model.DetailData
import io.drasavia.utils.getMD5CacheKey
import java.io.File
import java.net.URL
import java.util.concurrent.TimeUnit

object EpubUtil {

    private const val EPUB_FOLDER = "epub"

    private val TIME_OUT_MILLIS = TimeUnit.DAYS.toMillis(7)

    private const val DIRECTION_CENTER = 0
    private const val DIRECTION_TOP = 10
    private const val DIRECTION_BOTTOM = 11
    private const val DIRECTION_LEFT = 12
    private const val DIRECTION_RIGHT = 13

    private fun getEpubRoot(context: Context): File = File(context.filesDir, EPUB_FOLDER)

    private fun getChapterFolder(context: Context, contentId: Int, chapterId: Int): File {
        val folder = File(getEpubRoot(context), "$contentId/$chapterId")
        if (!folder.exists()) {
            folder.mkdirs()
        }
        return folder
    }

    fun getEpubFilePath(context: Context, url: String, data: DetailData): String {
        val key = URL(url).path.getMD5CacheKey() ?: url.hashCode().toString()
        return File(getChapterFolder(context, data.content.id, data.chapter.id), key).absolutePath
    }

    fun getEpubFileEachPath(context: Context, key: String, contentId: Int, chapterId: Int): String {
        return File(getChapterFolder(context, contentId, chapterId), key).absolutePath
    }

    fun getPathFolder(pathFile: String): String {
        val index = pathFile.lastIndexOf('/')
        return if (index < 0) "" else pathFile.substring(0, index + 1)
    }

    fun getDirection(event: MotionEvent, width: Float, height: Float): Int {
        val x = event.x
        val y = event.y
        return when {
            x < width / 3f -> DIRECTION_LEFT
            x > width * 2f / 3f -> DIRECTION_RIGHT
            y < height / 3f -> DIRECTION_TOP
            y > height * 2f / 3f -> DIRECTION_BOTTOM
            else -> DIRECTION_CENTER
        }
    }

    fun getDirection(event: MotionEvent, width: Int, height: Int): Int =
        getDirection(event, width.toFloat(), height.toFloat())

    fun deleteEpubFileAll(context: Context) {
        getEpubRoot(context).deleteRecursively()
    }

    fun deleteTimeOutEpubFile(context: Context) {
        val limit = System.currentTimeMillis() - TIME_OUT_MILLIS
        getEpubRoot(context).walkBottomUp().forEach { file ->
            if (file.isFile && file.lastModified() < limit) {
                file.delete()
            } else if (file.isDirectory && file.list().isNullOrEmpty()) {
                file.delete()
            }
        }
    }
}
