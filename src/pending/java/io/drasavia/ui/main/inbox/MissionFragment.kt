/*
 * Shows the user's current inbox mission, with its progress, reward, status and a live countdown,
 * or else a start screen or an empty view. getContent cancels any running timer and requests the
 * mission from Api.service, then hands the response to setContent, which resets the three
 * top-level containers and fills the one that fits. The expireRemained field is shared by
 * setContent, its statusTime helper and the CountDownTimer. When the timer finishes it calls
 * getContent again, so the screen keeps refreshing itself. Fetches are also triggered by onResume,
 * pull-to-refresh, the start and next buttons, and the account events.
 */
package io.drasavia.ui.main.inbox

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.databinding.FragmentInboxMissionBinding
import io.drasavia.library.extensions.add
import io.drasavia.library.extensions.addEventReceiver
import io.drasavia.library.extensions.getStringFromRes
import io.drasavia.library.extensions.nonNull
import io.drasavia.library.extensions.removeEventReceiver
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.set
import io.drasavia.library.extensions.setBackgroundDrawable
import io.drasavia.library.extensions.setColorRes
import io.drasavia.library.extensions.setCompoundDrawablesTint
import io.drasavia.library.extensions.toColorFromRes
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.library.extensions.visible
import io.drasavia.model.MissionModel
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.preferences.AppPreference
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.main.home.item.HomeSectionView
import io.drasavia.ui.screens.inbox.gift.GiftItemSet
import io.drasavia.utils.getQuantityTime
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic

class MissionFragment : BaseFragment() {

    /**
     * Holds only the timer from the latest setContent; getContent and onDestroy cancel it and set
     * it to null.
     */
    private var countDownTimer: CountDownTimer? = null

    lateinit var binding: FragmentInboxMissionBinding

    /**
     * Seconds left, as shown in the status label. It is padded by 60 in setContent and decremented
     * once per timer tick.
     */
    var expireRemained = 0L

    /**
     * Filled from the "code" argument in onCreate, or empty when that argument is absent.
     */
    var code: String = ""

    companion object {

        @JvmStatic
        fun newInstance(code: Any?) =
            MissionFragment().apply {
                arguments = bundleOf("code" to code.toString())
            }
    }

    /**
     * Each entry name is compared with the mission.status string from the response. A null field
     * tells setContent to leave that part of the view unchanged. The string values are resolved
     * through toStringFromRes when the enum class initializes, and they then stay fixed for the
     * life of the process.
     */
    enum class Status(
        var statusText: String?,
        @ColorRes var statusColor: Int?,
        @DrawableRes var statusIcon: Int?,
        var noticeText: String,
        var progressText: String?,
        var rewardTextColr: Int
    ) {
        ongoing(
            statusText = null,
            statusColor = null,
            statusIcon = R.drawable.ic_status_ongoing,
            noticeText = R.string.season_mission_ongoing_notice.toStringFromRes,
            progressText = null,
            rewardTextColr = R.color.light_red
        ),
        completed(
            statusText = R.string.season_mission_completed_tab.toStringFromRes,
            statusColor = R.color.light_red,
            statusIcon = R.drawable.ic_status_completed,
            noticeText = R.string.season_mission_completed_notice.toStringFromRes,
            progressText = R.string.season_mission_completed_button.toStringFromRes,
            rewardTextColr = R.color.text_dark
        ),
        failed(
            statusText = R.string.season_mission_failed_tab.toStringFromRes,
            statusColor = R.color.text_gray,
            statusIcon = R.drawable.ic_status_failed,
            noticeText = R.string.season_mission_ongoing_notice.toStringFromRes,
            progressText = null,
            rewardTextColr = R.color.light_red
        )
    }

    /**
     * Stops the refresh spinner and cancels the old timer before requesting. setContent starts a
     * new timer without stopping the previous one, so skipping the cancel would leave two timers
     * decrementing expireRemained. With isFakeMission true, the call sets the mission badge
     * preference and uses postInboxMission; otherwise it uses putInboxMission. On failure, the
     * empty view shows a load error with a retry button.
     */
    fun getContent(isFakeMission: Boolean = false) {
        binding.swipeRefreshRecyclerview?.isRefreshing = false
        countDownTimer?.also {
            it.cancel()
            countDownTimer = null
        }
        if (isFakeMission) {
            AppPreference.setBadgeEnableMission(true)
            Api.service.postInboxMission()
                .send(this::setContent) {
                    binding.inboxMissionEmptyview?.visible = true
                    binding.inboxMissionEmptyview?.setData(
                        icon = R.drawable.ic_mission_load_error,
                        msg = R.string.text_more_failed_load,
                        btn = R.string.text_retry
                    )
                }
        } else {
            Api.service.putInboxMission()
                .send(this::setContent) {
                    binding.inboxMissionEmptyview?.visible = true
                    binding.inboxMissionEmptyview?.setData(
                        icon = R.drawable.ic_mission_load_error,
                        msg = R.string.text_more_failed_load,
                        btn = R.string.text_retry
                    )
                }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Two section decorations are added, a default one and one built with 6.
        binding.missionRecyclerLayout.recyclerview.addItemDecoration(HomeSectionView.SectionItemDecoration())
        binding.missionRecyclerLayout.recyclerview.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.missionRecyclerLayout.recyclerview.addItemDecoration(HomeSectionView.SectionItemDecoration(6))
        HomeSectionView.HomeLinearSnapHelper().apply {
            // attachToRecyclerView throws if the RecyclerView already has an OnFlingListener, so
            // the snap helper is attached only when none is set.
            if (binding.missionRecyclerLayout.recyclerview.onFlingListener == null)
                this.attachToRecyclerView(binding.missionRecyclerLayout.recyclerview)
        }
        binding.missionRecyclerLayout.recyclerview.setHasFixedSize(false)
        // Both buttons take the isFakeMission path, while refresh and the account events take the
        // default path.
        binding.inboxMissionStart.safeClick {
            nclick(NClick.INBOX_MISSION_START)
            getContent(true)
        }
        binding.inboxMissionNextButton.safeClick {
            nclick(NClick.INBOX_MISSION_NEXT)
            getContent(true)
        }
        binding.swipeRefreshRecyclerview.setOnRefreshListener {
            getContent()
        }
        // These stay hidden until setContent has run once; setContent then shows the progress
        // layout at its end.
        binding.inboxMissionNextButton.visible = false
        binding.inboxMissionProgressLayout.visible = false
        addEventReceiver("REGIST_ACCOUNT_INFO") {
            getContent()
        }
        addEventReceiver("CHANGE_ACCOUNT_INFO") {
            getContent()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            code = it.getString("code") ?: ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentInboxMissionBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    /**
     * Cancelling here stops a pending onFinish from calling getContent after the fragment is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.also {
            it.cancel()
            countDownTimer = null
        }
        removeEventReceiver("REGIST_ACCOUNT_INFO") {
            getContent()
        }
        removeEventReceiver("CHANGE_ACCOUNT_INFO") {
            getContent()
        }
    }

    /**
     * A fresh request goes out on every resume, and that request also restarts the countdown.
     */
    override fun onResume() {
        super.onResume()
        getContent()
    }

    fun setContent(item: MissionModel) {
        // A response can arrive after the fragment has been detached, and the method returns
        // before touching the binding in that case.
        if (!isAdded) return
        binding.inboxMissionLayout.visible = false
        binding.inboxMissionStartMain.visible = false
        binding.inboxMissionEmptyview.visible = false

        // Splits expireRemained into whole hours and the remaining minutes. For example, 3725 s
        // gives hour 1 and minute 62 − 60 = 2, so the label shows "01 : 02" in light_red. Under
        // 3600 s the colour is deep_cyan. A value under 60 s would round down to "00 : 00", so the
        // code shows "00 : 01" in that case.
        fun statusTime() {
            val hour = TimeUnit.SECONDS.toHours(expireRemained)
            val minute =
                TimeUnit.SECONDS.toMinutes(expireRemained) - TimeUnit.HOURS.toMinutes(hour)
            var text = "%02d : %02d".format(hour, minute)
            text = if (text == "00 : 00")
                "00 : 01"
            else
                text
            binding.inboxMissionStatus?.text = text
            binding.inboxMissionStatus?.setColorRes(if (expireRemained < 3600) R.color.deep_cyan else R.color.light_red)
        }

        // The first lambda passed to nonNull fills the mission layout. The second lambda shows the
        // start layout or the empty view, depending on newMissionAvailable.
        item.data.mission.nonNull({ mission ->
            binding.inboxMissionLayout.visible = true
            context?.also { ctx ->
                mission.target?.also {
                    binding.missionRecyclerLayout.recyclerview.run {
                        // The adapter is replaced only when it is missing, is of another type, or
                        // has a target whose string form differs. This way a refresh with the same
                        // target keeps the current list.
                        if (adapter == null || adapter !is MissionAdapter || it.toString() != (adapter as MissionAdapter?)?.target.toString()) {
                            adapter = MissionAdapter(ctx, it)
                        }
                    }
                }
            }
            binding.run {
                inboxMissionDescription.text = mission.title
                inboxMissionProgressBar.max = mission.goalValue
                inboxMissionProgressBar.progress = mission.currentValue
                if (mission.currentValue == 0) inboxMissionProgressText.setTextColor(
                    R.color.text_dark.toColorFromRes
                )
                else inboxMissionProgressText.setTextColor(R.color.white.toColorFromRes)

                // For a reward type other than coin or ticket, reward stays 0, and passing 0 to
                // setCompoundDrawablesWithIntrinsicBounds leaves the label without an icon.
                var reward = 0
                when (mission.rewardType) {
                    GiftItemSet.coin.name -> {
                        reward = R.drawable.ic_gift_coin_white
                    }
                    GiftItemSet.ticket.name -> {
                        reward = R.drawable.ic_gift_ticket2
                    }
                    else -> {
                    }
                }
                binding.inboxMissionReward.setCompoundDrawablesWithIntrinsicBounds(
                    reward,
                    0,
                    0,
                    0
                )
                binding.inboxMissionReward.text = mission.rewardAmount.toString()
                // Clearing the status text here means an unrecognised status string shows no
                // status text, because status is then null and nothing below sets the text.
                inboxMissionStatus.text = ""
                inboxMissionProgressText.text =
                    mission.currentValue.toString() + "/" + mission.goalValue + " " + mission.goalUnit
            }
            // Any status string that matches no entry name maps to null, which skips all the
            // status-driven updates below.
            val status = when {
                mission.status == Status.ongoing.name -> {
                    Status.ongoing
                }
                mission.status == Status.completed.name -> {
                    Status.completed
                }
                mission.status == Status.failed.name -> {
                    Status.failed
                }
                else -> null
            }
            status?.also {
                it.statusText?.also { text ->
                    binding.run {
                        it.statusColor?.also {
                            inboxMissionStatus?.setColorRes(it)
                        }
                        inboxMissionStatus?.add(text, textColor = it.statusColor)
                    }
                }
                it.statusIcon?.also { icon ->
                    binding.run {
                        inboxMissionStatus?.setCompoundDrawablesWithIntrinsicBounds(
                            icon,
                            0,
                            0,
                            0
                        )
                        inboxMissionStatus.setCompoundDrawablesTint(R.color.light_red)
                    }
                }
                binding.inboxMissionNotice.text = it.noticeText
                it.progressText?.also {
                    binding.inboxMissionProgressText.text = it
                }
            }
            // The visibility must be set before the check below, because that check reads the
            // value set here. By default, the button is an outlined, non-clickable register/login
            // prompt. It stays that way when no new mission is available.
            binding.inboxMissionNextButton.visible = mission.status != Status.ongoing.name
            binding.inboxMissionNextButton.isClickable = false
            binding.inboxMissionNextButtonTop.set(R.string.text_action_regist.toStringFromRes, textColr = R.color.text_gray)
            binding.inboxMissionNextButtonBottom.set(R.string.text_action_login.toStringFromRes, textColr = R.color.text_gray)
            binding.inboxMissionNextButton.setBackgroundDrawable(
                backcolorId = android.R.color.transparent,
                borderId = R.color.text_dark_cyan,
                borderWidth = 1,
                cornerRadius = 8f
            )
            if (binding.inboxMissionNextButton.visible && item.data.newMissionAvailable) {
                // While the previous mission still has time left, the button shows the next label
                // and a countdown notice but stays non-clickable. If getQuantityTime yields
                // nothing or the context is null, the notice falls back to "1" plus the short hour
                // string.
                if ((item.data.mission?.expireRemained ?: 0L) > 0) {
                    binding.inboxMissionNextButtonTop.set(R.string.text_action_next.toStringFromRes, textColr = R.color.text_gray)
                    var text = context?.getQuantityTime(mission.expireRemained) ?: ""
                    binding.inboxMissionNextButtonBottom.set(
                        getStringFromRes(R.string.season_mission_countdown_notice, text = text.ifEmpty { "1 ${R.string.ETC_HOUR_SHORT.toStringFromRes}" }),
                        textColr = R.color.text_gray
                    )
                    binding.inboxMissionNextButton.setBackgroundDrawable(
                        R.color.ultra_light_cyan,
                        cornerRadius = 8f
                    )
                } else {
                    // Only when no time remains does the button become clickable, with deep_cyan
                    // styling and white labels.
                    binding.inboxMissionNextButton.isClickable = true
                    binding.inboxMissionNextButtonTop.set(R.string.text_action_next.toStringFromRes, textColr = R.color.white)
                    binding.inboxMissionNextButtonBottom.set(R.string.text_action_next_notice.toStringFromRes, textColr = R.color.white)
                    binding.inboxMissionNextButton.setBackgroundDrawable(
                        R.color.deep_cyan,
                        cornerRadius = 8f
                    )
                }
            }

            // the displayed remaining time is padded by one minute
            expireRemained = mission.expireRemained + 60
            if (mission.status == Status.ongoing.name) {
                binding.inboxMissionStatus.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_status_ongoing,
                    0,
                    0,
                    0
                )
                statusTime()
                // The timer runs for the unpadded mission.expireRemained seconds, while the label
                // counts down from the padded value. For example, 120 s starts the label at 180 s
                // ("00 : 03"), and after 120 ticks it reads about 60 s when onFinish fetches new
                // content.
                countDownTimer = object : CountDownTimer((mission.expireRemained * 1000), 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        expireRemained -= 1
                        statusTime()
                    }

                    override fun onFinish() {
                        getContent()
                    }
                }.start()
            }
        }, {
            // Without a mission, newMissionAvailable decides between the start layout and an empty
            // view with a completion button.
            if (item.data.newMissionAvailable) {
                binding.inboxMissionStartMain.visible = true
            } else {
                binding.inboxMissionEmptyview.visible = true
                binding.inboxMissionEmptyview.setData(
                    icon = R.drawable.ic_status_empty,
                    msg = R.string.season_mission_nodata_title,
                    btn = R.string.season_mission_complete_button
                )
            }
        })
        binding.inboxMissionProgressLayout.visible = true
    }
}
