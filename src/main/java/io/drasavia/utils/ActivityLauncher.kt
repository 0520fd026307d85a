package io.drasavia.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import io.drasavia.R
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.chapter.contentviewer.ContentViewerActivity

inline fun <reified T : BaseFragment> Any?.moveTo(bundle: Bundle? = null) {
    newFragment<T>(bundle)
}

inline fun <reified T : Activity> Any?.startActivity(bundle: Bundle) {
    val context: Context = getContext() ?: return
    val intent = Intent(context, T::class.java).putExtras(bundle)
    if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}

inline fun <reified T : Activity> Any?.startActivity(vararg args: Pair<String, Any?>) {
    startActivity<T>(bundleOf(*args))
}

inline fun <reified T : Activity> Any?.goto() {
    val context: Context = getContext() ?: return
    val intent = Intent(context, T::class.java)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
    context.startActivity(intent)
}

inline fun <reified T : Activity> Fragment.launch(block: Intent.() -> Unit = {}) {
    val context: Context = context ?: return
    val intent = Intent(context, T::class.java).apply(block)
    if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}

fun Activity.startComicViewer(
    contentType: String,
    contentId: Int,
    chapterId: Int,
    requestCode: Int,
    scrollPosition: Float,
    chapterFileSalesType: String,
    isNewTask: Boolean = false
) {
    val intent = Intent(this, ContentViewerActivity::class.java).putExtras(
        bundleOf(
            "contentType" to contentType,
            "contentId" to contentId,
            "chapterId" to chapterId,
            "scrollPosition" to scrollPosition,
            "chapterFileSalesType" to chapterFileSalesType
        )
    )
    if (isNewTask) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    } else {
        startActivityForResult(intent, requestCode)
    }
    overridePendingTransition(R.anim.stay, R.anim.push_to_top)
}

fun Activity.startNovelViewer(
    contentType: String,
    contentId: Int,
    chapterId: Int,
    requestCode: Int,
    scrollPosition: Float,
    chapterFileSalesType: String
) {
    startComicViewer(contentType, contentId, chapterId, requestCode, scrollPosition, chapterFileSalesType)
}
