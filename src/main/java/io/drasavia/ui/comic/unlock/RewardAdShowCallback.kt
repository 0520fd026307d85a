/*
 * Runs the rewarded-ad route to rent a chapter. The reward ad manager gets the content, chapter
 * and type plus two listeners. If no ad fills, a rental ad video is fetched, and its saved file
 * then opens in the in-app video player. Once an ad is completed, loading is hidden and the viewer
 * opens. A recovery push is also registered, with a missing recover interval sent as 0 seconds,
 * and reward and read-start events are logged.
 */
package io.drasavia.ui.comic.unlock

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import io.drasavia.analysis.appsFlyerOpenContentViewEvent
import io.drasavia.analysis.faceBookRewardEventLog
import io.drasavia.analysis.ga4ReadStartEvent
import io.drasavia.library.extensions.trace
import io.drasavia.model.DefaultModel
import io.drasavia.model.item.ChapterItem
import io.drasavia.notification.LocalPushReceive
import io.drasavia.ui.comic.ad.RewardAdManager
import io.drasavia.ui.component.hideLoading
import io.drasavia.ui.player.download.AdDownloadHelper
import io.drasavia.ui.player.video.AdSite
import io.drasavia.ui.player.video.ComposeVideoPlayerActivity
import io.drasavia.utils.database.entity.AdFileSavedData
import io.drasavia.utils.getContext as getDrasaviaContext
import java.lang.ref.WeakReference

internal class RewardAdShowCallback(
    private val view: UnlockDialogView,
    private val chapterItem: ChapterItem,
    private val mode: UnlockSingleMode
) : Function1<DefaultModel, Unit> {
    override fun invoke(it: DefaultModel) {
        // 広告視聴リワード
        RewardAdManager.instance.showAd(
            comicId = view.contentItem.id,
            chapterId = chapterItem.id,
            contentType = view.contentItem.type,
            noFillListener = {
                // レンタル用広告動画の取得と再生
                AdDownloadHelper.fetchAd(
                    AdSite.AdRental,
                    view.contentItem.id,
                    AdRentalDownloadCallback,
                    { adEntity: AdFileSavedData, adSite: String ->
                        val context: Context? = WeakReference(view.getDrasaviaContext()).get()
                        // With a null context no player is started and the fetched ad is not
                        // shown.
                        if (context != null) {
                            val intent = Intent(context, ComposeVideoPlayerActivity::class.java)
                            // Content and chapter ids go in as strings built by templates, while
                            // the content type and ad entity are passed as they are.
                            intent.putExtras(
                                bundleOf(
                                    "key_ad_state" to adEntity,
                                    "key_ad_site" to adSite,
                                    "key_content_type" to view.contentItem.type,
                                    "key_content_id" to "${view.contentItem.id}",
                                    "key_chapter_id" to "${chapterItem.id}"
                                )
                            )
                            // Android needs the new-task flag to start an activity from a context
                            // that is not an Activity, which this context may be.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(intent)
                        }
                    }
                )
            },
            completeListener = { // 視聴成功保存処理
                view.activity.hideLoading()
                trace("#### UNLOCK rewardedAd Rewarded Rental　startComicViewer")

                mode.startComicViewer()

                // プッシュ通知情報保存処理
                val localPushReceive = LocalPushReceive()
                localPushReceive.registerRecoverPush(
                    contentId = view.contentItem.id,
                    spSeconds = view.contentItem.rentalConfig.recoverInterval ?: 0L,
                    message = view.contentItem.name
                )

                view.context.faceBookRewardEventLog(
                    view.contentItem.id,
                    chapterItem.id
                )

                ga4ReadStartEvent(
                    view.contentItem.type,
                    view.contentItem.id,
                    chapterItem.id,
                    "ad"
                )
            }
        )

        // This runs after showAd returns, outside both listeners, so the "AD" event is logged on
        // every call, whichever listener later fires or none.
        appsFlyerOpenContentViewEvent(view.contentItem.id, chapterItem.id, "AD", view.contentItem.type)
    }
}
