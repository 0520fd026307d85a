/*
 * Keeps one shared loading dialog and one countdown timer in top-level fields, and routes all
 * showing and hiding through them. A show cancels the running timer, may start a new timeout,
 * closes the previous dialog, and then builds a LoadingDialog; it shows the dialog only on a live
 * Activity but stores it either way. hideLoading cancels the timer and dismisses the stored dialog
 * on the main dispatcher. Most of the wrappers below forward to these two paths.
 */
@file:JvmName("LoadingDialogKt")

package io.drasavia.ui.component

import android.app.Activity
import android.content.Context
import android.os.CountDownTimer
import android.view.View
import android.view.WindowManager

import io.drasavia.library.extensions.click
import io.drasavia.ui.base.BaseActivity

import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A missing owner counts as not destroyed, so the dialog is still dismissed; only a destroyed
 * owner skips dismiss after hide.
 */
internal fun hideAndDismiss(dialog: LoadingDialog) {
    dialog.hide()
    if (dialog.ownerActivity?.isDestroyed != true) dialog.dismiss()
}

@JvmField
var loadingDialog: LoadingDialog? = null
@JvmField
var countDownTimer: CountDownTimer? = null

/**
 * Cancels the top-level loading timer as well as closing the bubble. It clears popupWindow even
 * when the window was not showing, and any exception is only printed.
 */
fun dismissPopupWindow() {
    try {
        countDownTimer?.apply {
            cancel()
            countDownTimer = null
        }
        BubblePopup.popupWindow?.takeIf { it.isShowing }?.run {
            BubblePopup.popupWindow?.run {
                dismiss()
            }
        }
        BubblePopup.popupWindow = null
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun hideLoading() {
    // 타이머 해제
    countDownTimer?.apply {
        cancel()
        countDownTimer = null
    }

    // 기존 로딩 팝업 해제
    loadingDialog?.run {
        // Returning early leaves loadingDialog set; the next showLoading closes and replaces it.
        if (!isShowing || ownerActivity == null || ownerActivity?.isFinishing == true) return
        if (ownerActivity?.isDestroyed == true) return
        CoroutineScope(Dispatchers.Main).launch { dismiss() }
    }
}

/**
 * The defaults give a 3000 ms timeout with a timer. Passing false for _bubbleLoading skips the
 * timer, so the dialog stays until hideLoading.
 */
fun Context.showLoading(timeOutMillisInFuture: Long = 3000, _bubbleLoading: Boolean = true) {
    val weak_context = WeakReference<Context>(this)

    //타이머 설정
    countDownTimer?.apply {
        cancel()
        countDownTimer = null
    }
    if (_bubbleLoading) countDownTimer = WeakContextCountDownTimer(timeOutMillisInFuture, weak_context).start()

    // 기존 로딩 팝업 해제
    loadingDialog?.run {
        hideAndDismiss(this)
        loadingDialog = null
    }

    // 새 로딩 팝업
    weak_context.get()?.run {
        LoadingDialog(this).apply {
            // A non-Activity context, or one that is finishing or destroyed, gets a dialog that is
            // built but never shown.
            if (this@run is Activity && !isFinishing && !isDestroyed) {
                try {
                    ownerActivity = this@run
                    show()
                } catch (e: Exception) {
                    // ignored
                }
            }
            // The dialog is stored even when it was not shown; hideLoading then finds it not
            // showing and returns.
            loadingDialog = this
        }
    }
}

// 닫기 버튼이 있는 로딩 팝업
fun BaseActivity.showLoadingForCloseButton(closeFunc: () -> Unit) {
    val weak_context = WeakReference<Context>(this)

    //타이머 설정
    countDownTimer?.apply {
        cancel()
        countDownTimer = null
    }
    // Uses a fixed 16000 ms timeout. Type 1 makes the timer call only hideLoading, so closeFunc
    // does not run on timeout.
    countDownTimer = BubbleCountDownTimer(16000L, 16000L, 1).start()

    // 기존 로딩 팝업 해제
    loadingDialog?.run {
        hideAndDismiss(this)
        loadingDialog = null
    }

    // 새 로딩 팝업
    weak_context.get()?.run {
        LoadingDialog(this).apply {
            window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            binding!!.progressClose.visibility = View.VISIBLE
            binding.progressClose.click {
                hideLoading()
                closeFunc()
            }
            if (this@run is Activity && !isFinishing && !isDestroyed) {
                try {
                    ownerActivity = this@run
                    show()
                } catch (e: Exception) {
                    // ignored
                }
            }
            loadingDialog = this
        }
    }
}

/**
 * extendsTime becomes the timeout, and a timer starts only when it is positive; for example, 0
 * shows the dialog with no automatic hide.
 */
fun Context.showLoading(actionNum: Int, extendsTime: Long) {
    showLoading(extendsTime, extendsTime > 0)
}

/**
 * Without the JvmName, this would compile to the same static showLoading(Context, int, long)
 * signature as the extension above.
 */
@JvmName("showLoadingFor")
fun showLoading(context: Context?, type: Int = 1, timeout: Long = 3000) {
    context?.showLoading(type, timeout)
}

fun showLoadingDialog(activity: Activity, type: Int = 1, timeout: Long = 0L) {
    activity.showLoading(type, timeout)
}

fun showLoadingMessage(context: Context) {
    context.showLoading()
}

fun Activity.showLoadingTimed(type: Int, timeOut: Long) {
    showLoading(type, timeOut)
}

fun showLoadingWithType(context: Context?, type: Int, delayTime: Long) {
    context?.showLoading(type, delayTime)
}

fun Context.loadingDialog(type: Int, timeout: Long) {
    showLoading(type, timeout)
}

/**
 * Ends the shared loading dialog or bubble when its time is up: type 0 closes the bubble popup,
 * any other type hides the loading dialog.
 */
class BubbleCountDownTimer(millisInFuture: Long, countDownInterval: Long, private val type: Int) :
    CountDownTimer(millisInFuture, countDownInterval) {
    /**
     * Ticks are ignored; both callers in these files pass an interval equal to the duration.
     */
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        if (type == 0) {
            BubblePopup.dismiss()
        } else {
            hideLoading()
        }
    }
}

object LoadingIndicator {
    val dialog: LoadingDialog?
        get() = loadingDialog

    fun show(context: Context, timeout: Long, type: Int = 1) {
        context.showLoading(type, timeout)
    }

    fun hide() {
        hideLoading()
    }

    fun dismiss() {
        hideLoading()
    }
}

object LoadingProgress {
    fun showLoading(activity: Activity, type: Int, timeout: Long) {
        activity.showLoading(type, timeout)
    }

    fun hideLoading() {
        // The call is qualified because an unqualified hideLoading() here would call this member
        // itself.
        io.drasavia.ui.component.hideLoading()
    }
}

object ProgressOverlay {
    fun show(context: Context, timeout: Long) {
        context.showLoading(1, timeout)
    }

    fun hide() {
        hideLoading()
    }
}

object TimerHolder {
    fun stop() {
        hideLoading()
    }

    /**
     * Unlike stop, this only cancels the timer and leaves the dialog up.
     */
    fun reset() {
        countDownTimer?.cancel()
        countDownTimer = null
    }
}

object CountDownPopup {
    var countDownTimer: CountDownTimer? = null
}

@JvmName("hideLoadingFor")
fun Context.hideLoading() {
    io.drasavia.ui.component.hideLoading()
}
