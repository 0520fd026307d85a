/*
 * Opens chapter viewers, but only after checking the Wi-Fi-only preference. openViewer chooses
 * between the coming-soon viewer and the content viewer. When a request code is given on an
 * Activity, it starts the viewer for a result with a slide-up transition; otherwise it starts the
 * viewer plainly. openViewerFromContinue logs a continue event, opens the content detail screen,
 * then reads the saved page or scroll position from the local database off the main thread and
 * opens the content viewer there. When the check blocks the viewer, both show the same dialog,
 * whose confirm action clears the Wi-Fi-only flag.
 */
package io.drasavia.utils

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.core.os.bundleOf

import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.core.DrasaviaApplication
import io.drasavia.library.extensions.isWifiConnected
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.chapter.comingsoon.compose.ComingSoonViewerActivity
import io.drasavia.ui.chapter.contentviewer.ContentViewerActivity
import io.drasavia.ui.comic.ContentActivity
import io.drasavia.ui.component.CGDialog

import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun Context.openViewer(
    isComic: Boolean,
    type: String,
    contentId: Int,
    chapterId: Int,
    isProductType: Boolean = true,
    position: Float = 0f,
    requestCode: Int? = null,
    flag: Int? = null,
    isComingSoon: Boolean = false
) {
    // The viewer is blocked only when the network is reported available, Wi-Fi-only is on and
    // Wi-Fi is not connected, so with no network at all the viewer still opens.
    if (AppPreference.isNetWorkAvailable && AppPreference.isWifiOnly && !this.isWifiConnected()) {
        CGDialog(this, false)
            .set(
                null,
                R.string.network_wifi.toStringFromRes,
                R.string.network_change.toStringFromRes,
                R.string.network_yes.toStringFromRes,
                {
                    // Confirming turns off Wi-Fi-only but does not open the viewer, so the caller
                    // has to call again.
                    AppPreference.isWifiOnly = false
                }
            )
            .show()
    } else {
        // For example, isProductType false sends "trial" as chapterFileSalesType, and only the
        // content viewer branch passes it on.
        val salesType: String = if (isProductType) "product" else "trial"
        if (isComic) {
            if (isComingSoon) {
                // The coming-soon viewer receives only content type and id; chapterId, position
                // and sales type are not passed.
                val args = bundleOf("contentType" to type, "contentId" to contentId)
                val intent = Intent(this, ComingSoonViewerActivity::class.java)
                    .putExtras(args)
                // A non-null flag replaces every flag on the intent rather than adding to them.
                if (flag != null) intent.flags = flag
                // A request code is used only from an Activity; from any other Context it is
                // ignored and the viewer starts without a result.
                if (requestCode != null && this is Activity) {
                    this.startActivityForResult(intent, requestCode, null)
                    this.overridePendingTransition(R.anim.stay, R.anim.push_to_top)
                } else {
                    startActivity(intent, null)
                }
            } else {
                val args = bundleOf(
                    "contentType" to type,
                    "contentId" to contentId,
                    "chapterId" to chapterId,
                    "scrollPosition" to position,
                    "chapterFileSalesType" to salesType
                )
                val intent = Intent(this, ContentViewerActivity::class.java)
                    .putExtras(args)
                if (flag != null) intent.flags = flag
                if (requestCode != null && this is Activity) {
                    this.startActivityForResult(intent, requestCode, null)
                    this.overridePendingTransition(R.anim.stay, R.anim.push_to_top)
                } else {
                    startActivity(intent, null)
                }
            }
        }
    }
}


/**
 * Always uses the Wi-Fi check and the content viewer, with no coming-soon path.
 */
fun Context.openViewerFromContinue(isMagazin: Boolean, contentType: String, contentId: Int, chapterId: Int) {
    nclick(NClick.HOME_CONTINUE, contentId, chapterId, null, contentType)
    val args = bundleOf(
        ContentActivity.INTENT_CONTENT_TYPE to contentType,
        ContentActivity.INTENT_CONTENT_ID to contentId
    )
    WeakReference(getContext()).get()?.let {
        val intent = Intent(it, ContentActivity::class.java)
        intent.putExtras(args)
        // FLAG_ACTIVITY_NEW_TASK lets the detail screen start from a Context that is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        it.startActivity(intent)
    }

    // Reads the saved reading position in the background, then opens the viewer at it
    CoroutineScope(Dispatchers.Default + Job()).launch {
        // The database read and the Wi-Fi check both run on the IO dispatcher; this scope has its
        // own Job, so nothing cancels it when the caller is destroyed.
        withContext(Dispatchers.IO) {
            // Magazines restore a page and comics a scroll position, both keyed by user, content,
            // chapter and language; the magazine query also uses content type.
            val position: Float = if (isMagazin) {
                // magazine
                DrasaviaApplication.appDataBase.magazineReadData().selectPage(
                    UserPreference.userId, contentType, contentId, chapterId, AppPreference.languageCode
                )
            } else {
                // comic
                DrasaviaApplication.appDataBase.comicReadDataDao().selectScrollPosition(
                    UserPreference.userId, contentId, chapterId, AppPreference.languageCode
                )
            }
            val context = this@openViewerFromContinue
            if (AppPreference.isNetWorkAvailable && AppPreference.isWifiOnly && !context.isWifiConnected()) {
                // The dialog is built on the Main dispatcher because it creates and shows views.
                withContext(Dispatchers.Main) {
                    CGDialog(context, false)
                        .set(
                            null,
                            R.string.network_wifi.toStringFromRes,
                            R.string.network_change.toStringFromRes,
                            R.string.network_yes.toStringFromRes,
                            {
                                AppPreference.isWifiOnly = false
                            }
                        )
                        .show()
                }
            } else {
                // Resuming always sends the product sales type, unlike openViewer, which can send
                // trial.
                val salesType: String = "product"
                val argsC = bundleOf(
                    "contentType" to contentType,
                    "contentId" to contentId,
                    "chapterId" to chapterId,
                    "scrollPosition" to position,
                    "chapterFileSalesType" to salesType
                )
                // Unlike openViewer, no flags, request code or transition are applied here.
                val intent = Intent(context, ContentViewerActivity::class.java)
                    .putExtras(argsC)
                context.startActivity(intent, null)
            }
        }
    }
}
