/*
 * Handles the content screen's appbar buttons for one ContentActivity: back, more, information,
 * share and subscribe. The info and share handlers first work out whether the visible tab is an
 * episode tab, and then read the matching content data from the activity's contentModel. The
 * subscribe handler calls the server and flips the activity's isSubscribed flag inside the
 * request's callback. A loading overlay covers the time in between.
 */
package io.drasavia.ui.comic

import android.content.Intent
import android.view.View
import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.appsFlyerSubscribeEvent
import io.drasavia.analysis.ga4ShareEvent
import io.drasavia.analysis.nclick
import io.drasavia.library.extensions.dispatcherEvent
import io.drasavia.library.extensions.showToast
import io.drasavia.model.body.ContentBody
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.ui.comic.popup.ContentInfoDialogView
import io.drasavia.ui.component.CGDialog
import io.drasavia.ui.component.hideLoading
import io.drasavia.ui.component.showLoading
import kotlinx.coroutines.runBlocking

class ContentAppbar(val contentActivity: ContentActivity) {

    fun onClickBack() {
        FinishAfterTransitionAction(contentActivity).invoke()
    }

    /**
     * The more button passes this appbar to OnClickInfoAction instead of opening the dialog
     * itself.
     */
    fun onClickMore() {
        OnClickInfoAction(this).invoke()
    }

    fun onClickInfo() {
        // getOrNull means a pager position past the tab list, or a missing adapter, falls back to
        // treating the tab as an episode.
        val isEpisode = contentActivity.adapter?.listTabMenu?.getOrNull(
            contentActivity.binding.viewpager.currentItem
        )?.isEpisode ?: true

        // The click is logged before the content checks below, so it is recorded even when no
        // dialog opens.
        nclick(NClick.CONTENT_INFORMATION, contentActivity.contentId, contentType = contentActivity.contentType)

        contentActivity.apply {
            contentModel?.getContentData(isEpisode)?.run {
                // Returns from onClickInfo entirely when the content item is null, so no dialog is
                // built.
                val contentItem = content ?: return
                window.decorView?.context?.run {
                    val dialog = CGDialog(this, true)
                    dialog.set(
                        ContentInfoDialogView(this@ContentAppbar.contentActivity, dialog, contentItem, this@run)
                    ).show()
                }
            }
        }
    }

    fun onClickShare() {

        val isEpisode = contentActivity.adapter?.listTabMenu?.getOrNull(
            contentActivity.binding.viewpager.currentItem
        )?.isEpisode ?: true

        nclick(
            NClick.CONTENT_SHARE,
            contentActivity.contentModel?.getContentData(isEpisode)?.content?.id,
            contentType = contentActivity.contentType
        )

        if (contentActivity.contentModel != null) {
            contentActivity.contentModel?.getContentData(isEpisode)?.content?.sns?.run {
                var descriptionAppend = text
                // Example: a 250-character text becomes its first 100 characters plus "...", 103
                // in all. Text of 100 characters or fewer is kept whole.
                if (descriptionAppend.length > 100) {
                    descriptionAppend = text.substring(0, 100) + "..."
                }

                // With tags [a, b] this gives "desc #a #b link". An empty tag list still leaves a
                // lone "#" between the description and the link.
                val shareText = descriptionAppend + " " + tags.joinToString(separator = " #", prefix = "#") + " " + link

                ga4ShareEvent(
                    contentActivity.contentModel?.getContentData(isEpisode)?.content?.id,
                    contentActivity.contentType,
                    link
                )

                val sendIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, shareText)
                }

                // The truncated description also serves as the chooser's title.
                contentActivity.startActivity(
                    Intent.createChooser(sendIntent, descriptionAppend)
                )
            }
        }
    }

    fun onClickSubscribed(view: View) {
        contentActivity.run {
            // The current flag decides the direction: if it is already subscribed, this click
            // unsubscribes.
            if (isSubscribed) {
                // The overlay gives up after 5000 ms. The callback below hides it too.
                view.context.showLoading(timeOutMillisInFuture = 5000)

                send(Api.service.deleteSubscribed(listOf(ContentBody(contentId, contentType)))) {
                    isSubscribed = false

                    nclick(
                        NClick.CONTENT_SUBSCRIBED,
                        contentId,
                        value = "F",
                        contentType = contentType
                    )

                    showToast(R.string.subscribed_text_deleted)
                    view.context.hideLoading()

                    // Only after the server confirms; blocks the calling thread until it returns.
                    runBlocking {
                        unsubscribeSuspend()
                    }
                }
            }
            else {
                view.context.showLoading(timeOutMillisInFuture = 5000)

                send(Api.service.postSubscribed(contentType, contentId)) {
                    isSubscribed = true

                    nclick(
                        NClick.CONTENT_SUBSCRIBED,
                        contentId,
                        value = "T",
                        contentType = contentType
                    )
                    // Only the subscribe path sends the CHANGE_SUBSCRIBE event with the new flag
                    // and the AppsFlyer subscribe event. The unsubscribe path calls
                    // unsubscribeSuspend instead.
                    dispatcherEvent("CHANGE_SUBSCRIBE", this.isSubscribed)
                    showToast(R.string.subscribed_text_success)
                    appsFlyerSubscribeEvent(contentId, contentType)
                    view.context.hideLoading()
                }
            }
        }
    }
}
