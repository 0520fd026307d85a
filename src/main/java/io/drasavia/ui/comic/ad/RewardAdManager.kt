/*
 * Wraps a single AppLovin MAX rewarded ad behind a process-wide singleton that loads the ad, shows
 * it on request and turns its listener callbacks into caller-supplied reward, completion and
 * no-fill callbacks. The expected order is initialize or initializeAndAdShow first, which creates
 * and loads the ad, then showAd or showAdDaily, which store the callbacks and either show a ready
 * ad or fall back. Load state is published through two StateFlows: isLoaded for the no-comic path
 * and isLoadedForRental for the comic path, which showAd collects while it waits for a load. The
 * shared initShowRequest flag marks a pending show request, and every fallback path checks it so
 * that failure callbacks arriving with no request pending do not fire the listeners.
 */
package io.drasavia.ui.comic.ad

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import io.drasavia.analysis.LCS
import io.drasavia.analysis.NClick
import io.drasavia.analysis.ga4AdEvent
import io.drasavia.analysis.ga4ScreenEvent
import io.drasavia.analysis.nclick
import io.drasavia.core.DrasaviaApplication
import io.drasavia.core.StoreInfo
import io.drasavia.datastore.ChargeStore
import io.drasavia.library.extensions.compareCurrentMilliseconds
import io.drasavia.library.extensions.getSimpleName
import io.drasavia.library.extensions.nonNull
import io.drasavia.library.extensions.trace
import io.drasavia.preferences.AppPreference
import io.drasavia.ui.base.BaseActivity
import io.drasavia.ui.component.hideLoading
import io.drasavia.ui.component.showLoadingForCloseButton
import io.drasavia.ui.player.download.AdDownloadHelper
import io.drasavia.ui.player.video.AdSite
import io.drasavia.utils.MemoryLeakCleaner
import io.drasavia.utils.clearAdvertisementFileAndData
import io.drasavia.utils.getContext
import io.drasavia.utils.readAdvertisementJson
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class RewardAdManager private constructor() : MaxRewardedAdListener {

    /**
     * Replaced on every initialize call; the previous instance is destroyed first so only one ad
     * has this manager as its listener.
     */
    var rewardedAd: MaxRewardedAd? = null
    /**
     * Guards against invoking the reward and completion listeners twice for one show, since both
     * onUserRewarded and the fallback paths call rewardVideoComplete.
     */
    private var isRewardComplete = false

    // 広告リクエストチャプターID
    var chapterId: Int? = null

    // 広告リクエスト作品ID
    var comicId: Int? = null
    lateinit var dailyLoadTask: TimerTask
    /**
     * Invoked only when comicId is non-null at completion time; the short showAd overload leaves
     * comicId null, so it never fires there.
     */
    var mRewardListener: (() -> Unit)? = null
    private var mPlacement: String? = null
    private var mCompleteListener: (() -> Unit)? = null
    private var mNoFillListener: (() -> Unit)? = null

    // リワード広告のID設定
    private val adRewardId: String = StoreInfo.getInstance().maxRewardKey
    /**
     * Set false when initialize starts and true either by onAdLoaded (no-comic path) or by the
     * 20-second fallback task, so observers stop waiting even when no ad ever loads.
     */
    private val _isLoaded = MutableStateFlow(false)

    val isLoaded = _isLoaded

    /**
     * Written only by onAdLoaded while a show request is pending with a comicId; showAd's
     * collector shows the ad when this becomes true.
     */
    private val _isLoadedForRental = MutableStateFlow(false)
    val isLoadedForRental = _isLoadedForRental

    val _isAllCompleted = MutableStateFlow(false)
    val isAllCompleted = _isAllCompleted

    var contentType: String? = null
    var timer: Timer? = null

    /**
     * True only between a showAd/showAdDaily call and the first completion, hide, initialize or
     * destroy; read from timer threads and IO coroutines.
     */
    @Volatile
    private var initShowRequest = true

    /**
     * Holds the coroutine that waits on isLoadedForRental; each showAd call that finds the ad not
     * ready cancels the previous one before starting another, because the collector never finishes
     * by itself.
     */
    private var rentalCollectJob: Job? = null

    companion object {
        @Volatile
        private var sharedInstance: RewardAdManager? = null

        /**
         * Exposes the singleton to Java as a static-style instance accessor.
         */
        @get:JvmName("instance")
        val instance: RewardAdManager
            get() = getInstance()

        /**
         * Double-checked locking: the volatile read skips the lock once the instance exists, and
         * the second check inside the lock stops two threads from both constructing one.
         */
        @JvmStatic
        fun getInstance(): RewardAdManager =
            sharedInstance ?: synchronized(this) {
                sharedInstance ?: RewardAdManager().also { sharedInstance = it }
            }
    }

    /**
     * タイムアウト 再試行間隔
     */
    private fun loadAdWithDelay(coroutineScope: CoroutineScope, retryAttempt: Int, rewardedAd: MaxRewardedAd?) {
        // タイムアウト 再試行し過ぎる場合は強制stop
        if (retryAttempt > 1) {
            trace("#### UNLOCK rewardedAd check retryAttempt　$retryAttempt")
            return
        }
        // Backoff doubles per attempt: attempt 0 waits 2^0 = 1 s and attempt 1 waits 2^1 = 2 s;
        // attempts above 1 have already returned, so the min(2, …) cap is never reached.
        val delayMillis = TimeUnit.SECONDS.toMillis(2.0.pow(min(2, retryAttempt)).toLong())
        coroutineScope.launch {
            trace("#### UNLOCK rewardedAd loadAdWithDelay　$delayMillis 지연 후 실행")
            delay(delayMillis)
            rewardedAd?.loadAd()
        }
    }




    /**
     * ログ - Debug
     */
    private fun logCallback(vararg log: Any?) {
        // Index 1 of a fresh stack trace is the method that called logCallback, so each log line
        // is tagged with the calling callback's name.
        val func = Throwable().stackTrace[1].methodName
        val text = log.joinToString(" : ")
        trace("## MAX Reward ##", func, text)
    }

    /**
     * 広告再生失敗
     */
    fun noFillVideoComplete() {
        mNoFillListener?.invoke()
    }

    /**
     * 広告再生完了
     */
    fun rewardVideoComplete() {
        // With comicId = 5 and both listeners set, the first call invokes the reward listener and
        // then the completion listener; a second call does nothing. With comicId null, the reward
        // listener is skipped and every repeated call invokes the completion listener again
        // through the else branch.
        if (!isRewardComplete) {
            if (comicId != null) {
                mRewardListener?.let {
                    isRewardComplete = true
                    it.invoke()
                }
            }
            mCompleteListener?.let {
                isRewardComplete = true
                it.invoke()
            }
        } else {
            if (comicId == null) {
                mCompleteListener?.let {
                    isRewardComplete = true
                    it.invoke()
                }
            }
        }
        // Clearing the pending flag here stops later failure or timeout callbacks from re-running
        // the fallback for a show that has already ended.
        initShowRequest = false
        trace("#### UNLOCK rewardedAd rewardVideoComplete. initShowRequest = ${initShowRequest} ")
    }

    fun initialize(activity: Activity, comicId: Int? = null) {
        initShowRequest = false
        isRewardComplete = false

        trace("#### UNLOCK rewardedAd Rewarded initialize Start Loading...")
        _isLoaded.value = false
        this.comicId = comicId
        // Destroying the old ad before requesting a new one keeps stale instances from calling
        // back into this shared listener.
        rewardedAd?.destroy()

        rewardedAd = MaxRewardedAd.getInstance(adRewardId, activity).apply {
            setListener(this@RewardAdManager)
        }
        rewardedAd?.loadAd()

        val loadTimer = Timer()
        // Fallback for the no-comic path: if no load arrives within 20 s, isLoaded is forced true
        // so waiting screens can continue; onAdLoaded cancels this task when comicId is null.
        dailyLoadTask = object : TimerTask() {
            override fun run() {
                trace("#### UNLOCK rewardedAd Rewarded Time Over initLoading rewardVideoComplete")
                _isLoaded.value = true
                cancel()
            }

            // Cancelling the task also stops its owning Timer, so the timer thread does not stay
            // alive after the task ran or was cancelled.
            override fun cancel(): Boolean {
                loadTimer.cancel()
                return super.cancel()
            }
        }
        try {
            loadTimer.schedule(dailyLoadTask, 20000)
        } catch (e: IllegalStateException) {
            val tm = Timer()
            tm.schedule(dailyLoadTask, 20000)
        }
    }

    /**
     * リワード広告 初期化
     */
    fun initializeAndAdShow(activity: Activity, comicId: Int? = null): RewardAdManager {
        trace("#### UNLOCK rewardedAd Rewarded initializeAndAdShow Start Loading...　initShowRequest = ${initShowRequest}")
        initShowRequest = false
        // Resetting the rental flag makes showAd's collector wait for a fresh onAdLoaded instead
        // of reacting to a value left from an earlier load.
        _isLoadedForRental.value = false
        isRewardComplete = false
        this.comicId = comicId

        rewardedAd?.destroy()
        rewardedAd = MaxRewardedAd.getInstance(adRewardId, activity).apply {
            setListener(this@RewardAdManager)
        }
        rewardedAd?.loadAd()
        // Returns the manager so a show call can be chained directly after starting the load.
        return this
    }

    override fun onAdClicked(ad: MaxAd) {
        logCallback()
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        nclick(
            NClick.REWARD_IMPRESSION_FALIED,
            comicId,
            chapterId,
            error.code.toString(),
            contentType
        )
        logCallback(ad, error.code)
        trace("#### UNLOCK rewardedAd Rewarded onAdDisplayFailed")
        // A display failure ends the request with the no-fill and completion listeners, but only
        // while a show request is pending.
        rewardedAd?.let {
            if (initShowRequest) {
                noFillVideoComplete()
                rewardVideoComplete()
            }
        }
    }

    override fun onAdDisplayed(ad: MaxAd) {
        try {
            trace("#### UNLOCK rewardedAd onAdDisplayed　initShowRequest = ${initShowRequest}")
            nclick(
                NClick.REWARD_VIEWABLE,
                comicId,
                chapterId,
                ad.networkName,
                contentType
            )
            // Analytics calls are wrapped in the try so that a failure there does not stop the
            // display timer below from being set up.
            ga4AdEvent(ad)
            val screen = LCS.REWARD.screen.replace("/", "_")
            ga4ScreenEvent(this.getSimpleName, screen)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        var mJob = true
        // The timer fires at once (initialDelay 0) and then every 4000 × 2 = 8000 ms; the first
        // tick is skipped by mJob, so the network name is logged from 8 s on until onAdHidden or
        // onDestroy cancels it.
        val task = kotlin.concurrent.timer(daemon = false, initialDelay = 0, period = 4000L * 2) {
            // 初回の実行はスキップし、以降は表示中の広告を記録する
            if (mJob) {
                mJob = false
            } else {
                logCallback(ad.networkName)
            }
        }
        timer = task
        logCallback()
    }


    override fun onAdHidden(ad: MaxAd) {
        trace("#### UNLOCK rewardedAd Rewarded onAdHidden　initShowRequest = $initShowRequest")
        logCallback()
        trace("#### UNLOCK rewardedAd Rewarded ShowIng ad Loading~~~~")
        // Once the ad is closed, the request is over, so later load failures must not fire the
        // listeners again.
        initShowRequest = false
        timer?.cancel()
        // Starts loading the next ad right away so a later show request may find it ready.
        rewardedAd?.loadAd()
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        nclick(
            NClick.REWARD_REQUEST_FAILED,
            comicId,
            chapterId,
            error.code.toString()
        )
        trace("#### UNLOCK rewardedAd onAdLoadFailed input isReady　initShowRequest = ${initShowRequest}")
        logCallback(adUnitId, error.code)
        // As in onAdDisplayFailed, a failed load ends a pending request through the no-fill and
        // completion listeners and is otherwise only logged.
        if (rewardedAd != null) {
            if (initShowRequest) {
                noFillVideoComplete()
                rewardVideoComplete()
            }
        }
    }

    override fun onAdLoaded(ad: MaxAd) {
        logCallback()
        try {
            // dailyLoadTask is a lateinit set only by initialize, so after initializeAndAdShow
            // alone this access throws and is caught here.
            if (comicId == null) {
                dailyLoadTask.cancel()
                trace("#### UNLOCK rewardedAd canceled dailyLoadTask　initShowRequest = ${initShowRequest}")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        trace("#### UNLOCK rewardedAd onAdLoaded input isReady : ${ad.networkName} - $initShowRequest")
        // No comicId: the result goes to isLoaded. With a comicId it goes to isLoadedForRental,
        // and only while showAd is waiting, so loads that nobody is waiting for do not trigger a
        // show.
        if (comicId == null) {
            _isLoaded.value = rewardedAd?.isReady!!
        } else {
            if (initShowRequest) {
                _isLoadedForRental.value = rewardedAd?.isReady!!
            }
        }
    }

    /**
     * Clears the ad, the display timer, both flags and all listeners so that nothing from the old
     * screen is called after teardown.
     */
    fun onDestroy() {
        rewardedAd?.destroy()
        rewardedAd = null
        timer?.cancel()
        initShowRequest = false
        isRewardComplete = false
        mNoFillListener = null
        mRewardListener = null
        mCompleteListener = null
        MemoryLeakCleaner.clean(this)
        trace("#### UNLOCK rewardedAd onDestroy rewardedAd = ${rewardedAd}")
    }

    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
        hideLoading()
        trace("#### UNLOCK rewardedAd Rewarded onUserRewarded　initShowRequest = ${initShowRequest}")
        nclick(
            NClick.REWARD_REWARDED,
            comicId,
            chapterId,
            ad.networkName,
            contentType
        )
        // Calls rewardVideoComplete only if a fallback path has not already completed this
        // request.
        if (!isRewardComplete) {
            rewardVideoComplete()
        }
        logCallback()
    }

    fun postProcessing() {
        trace("### #### UNLOCK rewardedAd postProcessing _isLoaded.value = false")
        _isLoaded.value = false
    }

    /**
     * Short form for callers without a comic: adSite is the placement, onError becomes the no-fill
     * listener and onClose the completion listener.
     */
    fun showAd(adSite: String, onClose: () -> Unit, onError: () -> Unit) =
        showAd(placement = adSite, noFillListener = onError, completeListener = onClose)

    /**
     * 広告表示
     */
    fun showAd(
        comicId: Int? = null,
        chapterId: Int? = null,
        contentType: String? = null,
        placement: String = "AdRental",
        rewardListener: (() -> Unit)? = null,
        noFillListener: (() -> Unit)? = null,
        completeListener: (() -> Unit)
    ) {
        // Set before anything else so that every fallback below treats this as a live request.
        initShowRequest = true
        trace("#### UNLOCK rewardedAd Click Rental showAd initShowRequest = $initShowRequest")
        var cancelTimer: Timer? = null
        // Safety net: if no ad has been shown within 20 s, the loading view is hidden and the
        // request is ended through the no-fill and completion listeners, unless something else has
        // already cleared initShowRequest.
        val checkCancelTask = object : TimerTask() {
            override fun run() {
                hideLoading()
                trace("#### UNLOCK rewardedAd Rewarded Time Over rewardVideoComplete　initShowRequest = ${initShowRequest}")
                if (initShowRequest) {
                    noFillVideoComplete()
                    rewardVideoComplete()
                }
                cancel()
            }

            override fun cancel(): Boolean {
                cancelTimer?.cancel()
                return super.cancel()
            }
        }
        // The loading view's close button lets the user abandon the wait; it fires both listeners
        // without checking initShowRequest and stops the timeout.
        BaseActivity.topActivity?.showLoadingForCloseButton {
            trace("#### UNLOCK rewardedAd showLoadingForCloseButton")
            noFillVideoComplete()
            rewardVideoComplete()
            checkCancelTask.cancel()
        }
        mPlacement = placement
        nclick(
            NClick.REWARD_REQUEST,
            comicId,
            chapterId,
            placement,
            contentType
        )
        // The callbacks and the analytics in the listener methods read these fields, so they must
        // be stored before any show or load can call back.
        isRewardComplete = false
        this.comicId = comicId
        this.chapterId = chapterId
        this.contentType = contentType
        mRewardListener = rewardListener
        mCompleteListener = completeListener
        mNoFillListener = noFillListener

        rewardedAd?.setRequestListener {
            trace("#### UNLOCK rewardedAd onAdRequestStarted　initShowRequest = $initShowRequest")
        }

        rewardedAd.nonNull({ rewardedAd ->
            // 20秒以内に広告が表示されなければ終了処理を行う
            cancelTimer = Timer()
            cancelTimer?.schedule(checkCancelTask, 20000)
            // A ready ad is shown at once, and the timeout is cancelled before showAd so it cannot
            // also fire the fallback.
            if (rewardedAd.isReady()) {
                checkCancelTask.cancel()
                trace("#### UNLOCK rewardedAd isReady = true AD PLAY")
                nclick(
                    NClick.REWARD_IMPRESSION,
                    comicId,
                    chapterId,
                    placement,
                    contentType
                )
                // リワード広告カウント
                CoroutineScope(Dispatchers.IO).launch {
                    ChargeStore.addMovieViewCount()
                }
                this@RewardAdManager.rewardedAd?.showAd(placement)
            } else {
                rentalCollectJob?.cancel()
                rentalCollectJob = CoroutineScope(Dispatchers.IO).launch {
                    async(Dispatchers.IO) {
                        // Stored ad files are cleared before the stored list is read, so the query
                        // below sees only what remains.
                        getContext()?.clearAdvertisementFileAndData(604800000L)
                    }.await()
                    // Only "AdRental" maps to AdSite.AdRental; any other placement, such as
                    // "DailyBonus", uses AdSite.DailyBonus.
                    val site = if (placement == "AdRental") AdSite.AdRental else AdSite.DailyBonus
                    val dbList = async(Dispatchers.IO) {
                        DrasaviaApplication.appDataBase.adFileSavedDataDao().selectAdFileList(site.key, AppPreference.languageCode)
                    }.await()
                    trace("#### UNLOCK rewardedAd Rewarded first dbList is $dbList")
                    // An entry is kept only if it played successfully, its frequency cap is 0 or
                    // above its play count, it passes the expiry comparison, and, when a current
                    // download content id is set (non-zero), it belongs to different content.
                    var list = dbList.filter {
                        (it.playSuccess
                                && (it.freequencyCap > it.playCount || it.freequencyCap == 0)
                                && compareCurrentMilliseconds(it.expireAt, 0L)
                                && (AdDownloadHelper.currentContentId == 0
                                || it.contentId != AdDownloadHelper.currentContentId))
                    }
                    val data = readAdvertisementJson()
                    // If any kept entry matches an advertisement in the local JSON by both id and
                    // placement, the MAX ad is not waited for: the request ends through the
                    // no-fill and completion listeners and the coroutine returns.
                    if (list.isNotEmpty() && data != null) {
                        for (targetInfo in list) {
                            for (self in data.data.advertisements) {
                                trace("#### UNLOCK rewardedAd Rewarded check自社広告 : ${targetInfo.id} ${self.id}, ${targetInfo.placement} ${self.placement}")
                                if (targetInfo.id == self.id) {
                                    if (targetInfo.placement == self.placement) {
                                        trace("#### UNLOCK rewardedAd Rewarded 自社広告PLAY！")
                                        if (initShowRequest) {
                                            noFillVideoComplete()
                                            rewardVideoComplete()
                                        }
                                        return@launch
                                    }
                                }
                            }
                        }
                    }
                    // Otherwise the coroutine waits for onAdLoaded to set isLoadedForRental; this
                    // collect never returns on its own and ends only when rentalCollectJob is
                    // cancelled.
                    isLoadedForRental.collect { loaded ->
                        if (initShowRequest && loaded) {
                            trace("#### UNLOCK rewardedAd Rewarded Ad is ready. rewardedAd.isReady = ${this@RewardAdManager.rewardedAd?.isReady}")
                            // The ad is shown only if it is ready and was created with an activity
                            // whose simple name is "ContentActivity"; otherwise the update is
                            // ignored and the 20-second timeout stays armed.
                            if (this@RewardAdManager.rewardedAd?.isReady == true && "ContentActivity" == this@RewardAdManager.rewardedAd?.activity?.getSimpleName) {
                                try {
                                    checkCancelTask.cancel()
                                    nclick(
                                        NClick.REWARD_IMPRESSION,
                                        comicId,
                                        chapterId,
                                        placement,
                                        contentType
                                    )
                                    // Runs on the collector's IO coroutine, so the view count is
                                    // awaited here before the show is attempted.
                                    ChargeStore.addMovieViewCount()
                                    this@RewardAdManager.rewardedAd?.let { ad ->
                                        trace("#### UNLOCK rewardedAd check activity ${ad.activity.getSimpleName}, ContentActivity is ${"ContentActivity" == ad.activity.getSimpleName}")
                                        if ("ContentActivity" == ad.activity.getSimpleName && initShowRequest) {
                                            trace("#### UNLOCK rewardedAd check showAd")
                                            ad.showAd(placement)
                                        }
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        } else {
                            trace("#### UNLOCK rewardedAd Rewarded Ad is not ready. loaded = $loaded")
                        }
                    }
                }
                // Logs right after the coroutine is launched, not after it finishes.
                trace("#### UNLOCK rewardedAd isReady = false AD noFill, initShowRequest = ${initShowRequest}")
            }
        }, { ->
            trace("#### UNLOCK rewardedAd is null")
            // With no ad instance created yet, a pending request ends at once with both listeners.
            if (initShowRequest) {
                noFillVideoComplete()
                rewardVideoComplete()
            }
        })
    }

    /**
     * Same bookkeeping as showAd but with no loading view, no timeout and no wait: an ad that is
     * not ready ends the request at once.
     */
    fun showAdDaily(
        comicId: Int? = null,
        chapterId: Int? = null,
        contentType: String? = null,
        placement: String = "AdRental",
        rewardListener: (() -> Unit)? = null,
        noFillListener: (() -> Unit)? = null,
        completeListener: (() -> Unit)
    ) {
        initShowRequest = true

        mPlacement = placement
        nclick(
            NClick.REWARD_REQUEST,
            comicId,
            chapterId,
            placement,
            contentType
        )
        isRewardComplete = false
        this.comicId = comicId
        this.chapterId = chapterId
        this.contentType = contentType
        mRewardListener = rewardListener
        mCompleteListener = completeListener
        mNoFillListener = noFillListener
        rewardedAd.nonNull({ rewardedAd ->
            if (rewardedAd.isReady) {
                nclick(
                    NClick.REWARD_IMPRESSION,
                    comicId,
                    chapterId,
                    placement,
                    contentType
                )
                // リワード広告カウント
                CoroutineScope(Dispatchers.IO).launch {
                    ChargeStore.addMovieViewCount()
                }
                this@RewardAdManager.rewardedAd?.showAd(placement)
            } else {
                // The unready ad is destroyed before the fallback; the field still holds it, so a
                // new initialize call is needed before the next show.
                this@RewardAdManager.rewardedAd?.destroy()
                noFillVideoComplete()
                rewardVideoComplete()
            }
        }, { ->
            noFillVideoComplete()
            rewardVideoComplete()
        })
    }
}
