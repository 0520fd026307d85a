/*
 * Hosts a portrait-only Compose ad video player and reports ad outcomes to the launching screen
 * through activity results. onCreate copies the launch extras into fields. Those fields are read
 * later by the network calls made when a reward is granted, when an ad fails to show, or when a
 * view log is sent. A reward sets result code 200 and, for the daily bonus site, schedules a
 * RewardTimerTask that sends the inbox receive request. finishWithCompletion sets code 100 and
 * closes the screen, and since setResult keeps only its last call, the last one made before finish
 * is what the caller receives.
 */
package io.drasavia.ui.player.video

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.compose.material.Surface
import androidx.compose.ui.res.colorResource

import io.drasavia.R
import io.drasavia.library.extensions.trace
import io.drasavia.model.DefaultModel
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.network.sendWithMessage
import io.drasavia.ui.base.BaseActivity
import io.drasavia.utils.database.entity.AdFileSavedData
import io.drasavia.utils.getSerializable

import java.util.Timer

import kotlin.jvm.internal.Ref

class ComposeVideoPlayerActivity : BaseActivity(), AdDisplayCallback {
    /**
     * Set once in onCreate from the launch intent; compared against AdSite values to decide
     * whether the daily bonus receive flow applies.
     */
    private var adSite: String? = null
    var contentType: String? = null
    var contentId: String? = null
    var chapterId: String? = null
    /**
     * distributionType, itemConfigId and adToken are the three arguments of putInboxReceive and
     * are read there with !!, so a receive path throws if the launch intent lacked
     * distributionType or adToken; itemConfigId cannot be null because onCreate defaults it to 0.
     */
    var distributionType: String? = null
    var itemConfigId: Int? = null
    var adToken: String? = null
    /**
     * When true, both onAdDisplayFailed and RewardTimerTask skip the receive request.
     */
    var receiveFlag: Boolean = false
    private var isClosed: Boolean = false
    /**
     * Becomes true only in onUserRewarded and is reported as the reward extra by
     * finishWithCompletion.
     */
    private var rewarded: Boolean = false

    /**
     * Success callback for putInboxReceive: sets result 200 with isReceive true and ignores the
     * response model.
     */
    private class ReceiveSuccess(val activity: ComposeVideoPlayerActivity) : (DefaultModel) -> Unit {
        override fun invoke(model: DefaultModel) {
            val intent = Intent()
            val bundle = Bundle()
            bundle.putBoolean(
                "isReceive", true
            )
            intent.putExtras(bundle)
            activity.setResult(200, intent)
        }
    }

    /**
     * Uses the same code 200 as success but isReceive false, so the caller tells the outcomes
     * apart by the extra, not by the code; url, code and message are ignored.
     */
    private class ReceiveFailure(val activity: ComposeVideoPlayerActivity) : (String, Int, String) -> Unit {
        override fun invoke(url: String, code: Int, message: String) {
            val intent = Intent()
            val bundle = Bundle()
            bundle.putBoolean(
                "isReceive", false
            )
            intent.putExtras(bundle)
            activity.setResult(200, intent)
        }
    }

    /**
     * Records the granted reward as result 200 with message rewarded; a later finishWithCompletion
     * replaces this result.
     */
    override fun onUserRewarded() {
        val intent = Intent()
        val bundle = Bundle()
        bundle.putString(
            "message", "rewarded"
        )
        intent.putExtras(bundle)
        setResult(200, intent)

        rewarded = true

        // DailyBonusの場合のみ、8秒後にreceiveを実行
        if (adSite == AdSite.DailyBonus.value) {
            // The flag is shared with the task so that its first run, which fires at once because
            // the delay is 0, does nothing; the second run, 8000 ms later, sends the request and
            // cancels the task.
            val isFirst = Ref.BooleanRef()
            isFirst.element = true
            Timer().schedule(RewardTimerTask(isFirst, this), 0L, 8000L)
        }
    }

    /**
     * A daily bonus ad that cannot be shown still sends the receive request, unless it was
     * already received.
     */
    fun onAdDisplayFailed(id: Int, isAdShowing: Boolean, adSite: String) {
        trace("#### onAdDisplayFailed $id $isAdShowing $adSite")
        // Checks the field set in onCreate, not the adSite parameter, which is only logged.
        if (this.adSite == AdSite.DailyBonus.value && !receiveFlag) {
            sendWithMessage(
                Api.service.putInboxReceive(distributionType!!, itemConfigId!!, adToken!!),
                ReceiveSuccess(this),
                ReceiveFailure(this)
            )
        }
    }

    fun sendAdvertisementLog(accountId: Int, sessionId: String, adSite: String) {
        trace("### sendAdvertisementLog $accountId $sessionId $adSite")

        // Site values other than DailyBonus and AdRental send no log.
        when (adSite) {
            AdSite.DailyBonus.value -> {
                sendAdvertisementDailyLog(accountId, sessionId, adSite);
            }

            AdSite.AdRental.value -> {
                sendAdvertisementChapterLog(accountId, sessionId, adSite)
            }
        }
    }

    private fun sendAdvertisementDailyLog(accountId: Int, sessionId: String, adSite: String) {
        send(Api.service.postAdvertisementDailyBonusLog(accountId, sessionId, adSite))
    }

    /**
     * Needs contentType, contentId and chapterId from the launch intent; !! throws if any of them
     * was absent.
     */
    private fun sendAdvertisementChapterLog(accountId: Int, sessionId: String, adSite: String) {
        val service = Api.service
        send(service.postAdvertisementChapterRentalLog(accountId, sessionId, contentType!!, contentId!!, chapterId!!, adSite))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // String extras stay null when absent, while itemConfigId falls back to 0.
        val fileSavedData = intent.getSerializable(
            "key_ad_state", AdFileSavedData::class.java
        )
        adSite = intent.getStringExtra("key_ad_site")
        contentType = intent.getStringExtra("key_content_type")
        contentId = intent.getStringExtra("key_content_id")
        chapterId = intent.getStringExtra("key_chapter_id")
        distributionType = intent.getStringExtra("key_distributiontype")
        itemConfigId = intent.getIntExtra("itemConfigId", 0)
        adToken = intent.getStringExtra("key_adToken")
        receiveFlag = intent.getBooleanExtra("key_chapter_id", false)

        setContent {
            Surface(
                color = colorResource(id = R.color.colorPrimary)
            ) {
                // The activity itself is passed so the player can call back into it.
                AdFileSaver.VideoPlayerView(
                    fileSavedData,
                    adSite,
                    this@ComposeVideoPlayerActivity,
                    0
                )
            }
        }
    }

    /**
     * Code 100 replaces any earlier 200 result. Null fields are sent as an empty string or 0, so
     * the caller never reads null for these keys.
     */
    fun finishWithCompletion() {
        val intent = Intent()
        val bundle = Bundle().apply {
            putString("message", "completion")
            putBoolean("reward", rewarded)
            putString("key_distributiontype", distributionType ?: "")
            putInt("itemConfigId", itemConfigId ?: 0)
            putString("key_adToken", adToken ?: "")
        }
        intent.putExtras(bundle)
        setResult(100, intent)
        finish()
    }
}
