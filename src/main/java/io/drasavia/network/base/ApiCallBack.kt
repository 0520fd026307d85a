/*
 * Base Retrofit callback that turns each API answer into UI side effects and calls onComplete or
 * onFail, the hooks that subclasses override. Transport errors reach onFailure, which shows a
 * toast, logs to Crashlytics and, except for timeouts, reports the local code 9001. HTTP answers
 * reach onResponse, which stores any new access token and shows the server message as a toast or
 * dialog. It then routes on the result code inside the BaseResponse body, not on the HTTP status.
 * AppPreference and UserPreference flags keep state across calls, for example so the account-error
 * screen opens only once.
 */
package io.drasavia.network.base

import android.content.Intent
import android.os.Bundle

import android.widget.Toast
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson

import io.drasavia.R
import io.drasavia.core.DrasaviaApplication
import io.drasavia.core.StoreInfo
import io.drasavia.library.extensions.delayed
import io.drasavia.library.extensions.getSimpleName
import io.drasavia.library.extensions.showToast
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.library.extensions.trace
import io.drasavia.model.MemberModel
import io.drasavia.model.base.BaseResponse
import io.drasavia.network.send
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.activity.SplashActivity
import io.drasavia.ui.base.BaseActivity
import io.drasavia.ui.comic.ContentActivity
import io.drasavia.ui.component.CGDialog
import io.drasavia.ui.component.hideLoading
import io.drasavia.ui.fragment.ForceUpdateFragment
import io.drasavia.ui.main.MainActivity
import io.drasavia.ui.main.account.myaccount.AccountActivity
import io.drasavia.ui.main.account.puchasecoin.PurchaseCoinListFragment
import io.drasavia.ui.menu.MenuActivity
import io.drasavia.ui.screens.popup.swipe.firstticket.SwipePopupActivity
import io.drasavia.utils.accountErrorActivityForResult
import io.drasavia.utils.getContext
import io.drasavia.utils.openScheme
import io.drasavia.utils.showNotification

import java.io.IOException
import java.lang.ref.WeakReference
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Swaps receiver and argument so a message string can be shown through the response's own
 * showToast, as in the 400 branch of onResponse.
 */
private fun String.showToast(body: BaseResponse) = body.showToast(this)

/**
 * The call is kept so retryCount can clone and resend it. The background flag decides whether
 * non-2xx result codes reach onFail.
 */
open class ApiCallBack<T>(var call: Call<T>, isBackGroundCall: Boolean = false) : Callback<T> {

    var FORCE_UPDATE: Int = 0
        private set
    var MAINTENANCE: Int = 0

    /**
     * Retry call; the call is sent again only while the new count is below 3.
     * @see send
     */
    var retryCount: Int = 0
        set(value) {
            // Setting 1 or 2 sends a clone and stores the value; setting 3 or more does nothing,
            // so the count stays at 2. A clone is needed because a Retrofit Call can run only
            // once, and the clone reports back to this same callback.
            if (value < 3) {
                call.clone().send(this)
                field = value
            }
        }

    val REQUEST_SUCCESS_CODE: Int = 200 // 정상.
    val OPTINAL_UPDATE: Int = 209 // 업데이트 유도.
    val BAD_REQUEST: Int = 400 // 잘못된 요청.
    val FORBIDDEN: Int = 403 // 접근 금지.
    val VERIFY_TOKEN_TIMEOUT: Int = 408
    val INTERNAL_SERVER_ERROR: Int = 500 // 인터널 서버 오류.
    val EXPECTATION_FAILED: Int = 417
    val NOT_ACCEPT_MATURE: Int = 428 // 성인인증 동의 안한 상태
    val NOT_CERTIFICATION_MATURE: Int = 451 // 성인 인증 실패
    val ALREADY_PUBLISHED: Int = 301 // 이미 퍼블리쉬 됨

    // These 9000-range codes are local and never come from the server; they are passed to onFail
    // when no usable server code exists.
    val CONTENT_TYPE_ERROR: Int = 9000  // 컨텐츠 에러.
    val NETWORK_EXCEPTION: Int = 9001 // 네트워크 에러.
    val PARSE_EXCEPTION: Int = 9002 // 파싱 에러.
    val INTERFACE_EXCEPTION: Int = 9003 // 코드값 이없음

    // When true, onResponse hands only 2xx result codes to onComplete and drops every other code
    // without calling onFail. Toasts, dialogs and in-app notifications are still shown.
    var isBackGroundWorkerCall: Boolean = isBackGroundCall

    // Runs only after body.sync(), inside the try of onResponse, so an exception thrown here is
    // reported to onFail as PARSE_EXCEPTION.
    open fun onComplete(body: T) {
        // called when the result code is 2xx
    }

    // Default only traces; onFailure passes an empty url because it does not read the request URL.
    open fun onFail(url: String, code: Int, message: String="") {
        trace("##BaseApi## onFail : ", url, code, message)
    }

    override fun onFailure(call: Call<T>, t: Throwable) {

        // SocketTimeoutException is a subclass of IOException, so this check must come first. This
        // branch reports no onFail and does not set the shown-error flag.
        if (t is SocketTimeoutException) {
            showToast(getContext()?.resources?.getString(R.string.toast_network_timeout)!!)
            var url = call.request().url.toString()
            // Crashlytics gets the time of failure as epoch seconds, stored as a string.
            val now = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()).toString()
            try {
                FirebaseCrashlytics.getInstance().setCustomKey("api_url", url)
                FirebaseCrashlytics.getInstance().setCustomKey("response_time", now)
                FirebaseCrashlytics.getInstance().recordException(t)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (t is IOException) {
            // Other I/O errors mark the URL, report NETWORK_EXCEPTION and set the flag that an
            // error message was shown.
            FirebaseCrashlytics.getInstance()
                .setCustomKey("unstable_url", call.request().url.toString())
            showToast(getContext()?.resources?.getString(R.string.toast_network_error)!!)
            onFail("", NETWORK_EXCEPTION, "")
            AppPreference.setShowedErrorMassage(true)
        } else {
            // Any other throwable reports the same code, with its message or an empty string.
            onFail("", NETWORK_EXCEPTION, t.message ?: "")
            AppPreference.setShowedErrorMassage(true)
        }

        // Runs after every kind of failure so a loading indicator does not stay on screen.
        if (BaseActivity.getTopActivity() != null) {
            hideLoading()
        }
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        // The URL comes from the raw OkHttp response and is passed to every onFail call below.
        val url: String = response.raw().request.url.toString()
        // Only HTTP 2xx reaches the result-code routing; any other status goes to the else branch.
        if (response.isSuccessful) {
            try {
                val body = response.body()
                // A null body, or one that is not a BaseResponse, ends here with neither
                // onComplete nor onFail called.
                if (body != null) {
                    trace("### response ### ", Gson().toJson(body))
                    if (body is BaseResponse) {
                        // A missing result code becomes 9003. That code falls to the else branch,
                        // which forces result.message non-null, so a missing message then throws
                        // and ends in onFail with 9002.
                        val code: Int = body.result.code ?: INTERFACE_EXCEPTION

                        var accessToken: String? = body.result.accessToken
                        // An empty token is treated like a missing one, so the stored token is
                        // replaced only by a non-empty value.
                        if(accessToken.isNullOrEmpty()) accessToken = null
                        if (accessToken != null) {
                            UserPreference.accessToken = accessToken
                        }
                        // Sign-in, sign-up and guest answers name the member the token belongs to.
                        (body as? MemberModel)?.data?.authentication?.let { UserPreference.userId = it.userId }

                        var message = body.result.message ?: ""
                        // A "dialog" UI type shows a dialog instead of a toast, but only when the
                        // store is not the PocketComics one and both a top activity and a context
                        // exist. The confirm button only closes it, and the action button opens
                        // the scheme the server sent.
                        val isDialog = body.result.getUiType == "dialog"
                        if (isDialog && !StoreInfo.getInstance().isPocketComics) {
                            val topName = BaseActivity.getTopActivity()?.getSimpleName
                            val dialogContext = getContext()
                            if (topName != null && dialogContext != null) CGDialog(dialogContext, false).setInteractiveButtonDialog(
                                body.result.getTitle,
                                body.result.getMessage,
                                R.string.confirm.toStringFromRes,
                                body.result.getActionTitle,
                                {},
                                {
                                    getContext()?.let {
                                        it.openScheme(
                                            body.result.getActionScheme
                                        )
                                    }
                                }
                            ).show(topName)
                        } else if (ERROR.ACTIVITY_FINISH.code != code && FORBIDDEN != code && message.isNotEmpty() && EXPECTATION_FAILED != code && ALREADY_PUBLISHED != code && VERIFY_TOKEN_TIMEOUT != code && INTERNAL_SERVER_ERROR != code && BAD_REQUEST != code) {
                            DrasaviaApplication.getInstance()?.let { instance ->
                                instance.showToast(message)
                            }
                        }

                        // This choice runs after the toast or dialog step, so background calls
                        // still show server messages.
                        if (isBackGroundWorkerCall) {
                            if (code in 200..299) {
                                body.sync()
                                onComplete(body)
                            }
                        } else when {
                            code in 200..299 -> { // 정상 처리
                                // sync runs before onComplete in both the background and
                                // foreground paths.
                                body.sync()
                                onComplete(body)
                            }

                            code == ERROR.RELOAD.code -> { // 재요청
                                onFail(url, code)
                            }

                            code == ERROR.ACTIVITY_FINISH.code -> { // 액티비티 종료
                                onFail(url, code, message)
                            }

                            // The toast text depends on whether the user is a guest. The top
                            // screen is closed after a delay only when it is a MenuActivity or a
                            // ContentActivity; onFail is still called in every case.
                            code == NOT_CERTIFICATION_MATURE -> { // 성인 인증 실패
                                if(UserPreference.isGuest()) {
                                    showToast(R.string.toast_need_rating_guest.toStringFromRes, Toast.LENGTH_SHORT)
                                } else {
                                    showToast(R.string.toast_need_rating.toStringFromRes, Toast.LENGTH_SHORT)
                                }
                                val topActivity = BaseActivity.getTopActivity()
                                if (topActivity !is MainActivity && (topActivity is MenuActivity || topActivity is ContentActivity)) {
                                    delayed { topActivity?.finish() }
                                }
                                onFail(url, code)
                            }

                            code == BAD_REQUEST -> { // 잘못된 요청
                                // If the message is null, the safe call skips the toast and only
                                // onFail runs.
                                body.result.message?.showToast(body)
                                onFail(url, code)
                            }

                            code == 401 -> {
                                trace("### ACCOUNT TEST : 401")
                                // A 401 from the migration endpoint is passed to the caller with
                                // the server message, or a fallback string when it is empty. No
                                // account-error screen opens.
                                if (url.contains("/member/migration")) {
                                    var errorMessage = body.result.message
                                    if (errorMessage.isNullOrEmpty()) {
                                        errorMessage = getContext()?.resources!!.getString(R.string.cgtoon_error_message_unregistered_service_2)
                                    }
                                    onFail(url, code, errorMessage)
                                } else {
                                    val topActivity = BaseActivity.getTopActivity()
                                    // When no activity is on top, neither the account-error screen
                                    // nor onFail happens; the foreground flag below is still set.
                                    if (topActivity != null) {
                                        if (BaseActivity.getTopActivity() !is AccountActivity
                                            && BaseActivity.getTopActivity() !is SplashActivity
                                            && AccountActivity.isHaveNotFragment("account_error")
                                        ) {
                                            // The ShowErrorFragment flag makes parallel 401
                                            // answers open the account-error screen only once. The
                                            // home screen is also marked for reload.
                                            if (!AppPreference.isShowErrorFragment()) {
                                                AppPreference.setShowErrorFragment(true)
                                                AppPreference.setReloadHomeScreen(true)
                                                topActivity.accountErrorActivityForResult()
                                            }
                                        }
                                        if (body.result.message.isNullOrEmpty()) {
                                            onFail(url, code)
                                        } else {
                                            onFail(url, code, body.result.message!!)
                                        }
                                    }
                                    AppPreference.setIgnoreReturnedToForegroundRequest(true)
                                }
                            }

                            code == 402 -> { // 코인 없음


                                // The fragment's class name goes in the extras so EmptyActivity
                                // can host the coin purchase list. This branch calls no onFail.
                                val data = Bundle().apply {
                                    putString(
                                        "FRAGMENT",
                                        PurchaseCoinListFragment::class.java.canonicalName
                                    )
                                }
                                val ref = WeakReference(getContext())
                                val intent = Intent(
                                    ref.get(),
                                    EmptyActivity::class.java
                                ).apply {
                                    putExtras(data)
                                    // NEW_TASK is set because the context may not be an Activity,
                                    // and Android requires this flag when starting an activity
                                    // from a non-Activity context.
                                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                }
                                ref.get()?.startActivity(intent)
                            }

                            code == 409 -> {
                                onFail(url, code)
                            }

                            code == 410 -> {
                                onFail(url, code)
                            }

                            code == 426 -> { // 강제 업데이트
                                // Opens the force-update screen the same way as the 402 branch; it
                                // calls no onFail and sets the flag to ignore the next
                                // return-to-foreground request.
                                val data = Bundle().apply {
                                    putString(
                                        "FRAGMENT",
                                        ForceUpdateFragment::class.java.canonicalName
                                    )
                                }
                                val ref = WeakReference(getContext())
                                val intent = Intent(
                                    ref.get(),
                                    EmptyActivity::class.java
                                ).apply {
                                    putExtras(data)
                                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                }
                                ref.get()?.startActivity(intent)
                                AppPreference.setIgnoreReturnedToForegroundRequest(true)
                            }

                            code == INTERNAL_SERVER_ERROR -> { // 서버 오류
                                // An empty or missing server message is replaced with the fallback
                                // resource string before the error dialog is shown.
                                var errorMessage = body.result.message
                                if (errorMessage.isNullOrEmpty()) {
                                    errorMessage = getContext()?.resources!!.getString(R.string.cgtoon_error_message_unregistered_service_2)
                                } else {
                                    errorMessage = body.result.message
                                }
                                if (errorMessage != null) {
                                    // Any failure while building or showing the dialog is recorded
                                    // in Crashlytics and swallowed. This branch calls no onFail
                                    // and only hides loading.
                                    try {
                                        CGDialog(errorMessage.getContext()!!, false).set(
                                            errorMessage.getContext()?.resources!!.getString(R.string.error),
                                            errorMessage,
                                            errorMessage.getContext()!!.getString(R.string.confirm)
                                        ).show()
                                    } catch (e: Exception) {
                                        FirebaseCrashlytics.getInstance()
                                            .recordException(e)
                                        e.printStackTrace()
                                    }

                                }
                                if (BaseActivity.getTopActivity() != null) {
                                    hideLoading()
                                }
                            }

                            // 503 answers are handled by nothing here: no onFail, no screen.
                            code == 503 -> { // 점검
                            }

                            else -> { // 그외 처리
                                // A null message throws here. The catch below then turns it into
                                // onFail with PARSE_EXCEPTION.
                                onFail(url, code, body.result.message!!)
                            }

                        }

                        // Shown for every BaseResponse, whatever the code or background flag,
                        // except while SwipePopupActivity is on top.
                        body.inAppNotification?.let {
                            if ((BaseActivity.getTopActivity() !is SwipePopupActivity)) {
                                BaseActivity.getTopActivity()?.showNotification(it)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Catches failures from the branches above, including exceptions thrown by
                // onComplete or onFail overrides. Each is reported as PARSE_EXCEPTION with the
                // exception message.
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
                onFail(url, PARSE_EXCEPTION, e.message ?: "")
            }
        } else {
            // Any non-2xx HTTP status is reported as 500 with the raw response text. For example,
            // an HTTP 404 reaches onFail as code 500.
            onFail(
                url,
                INTERNAL_SERVER_ERROR,
                response.raw().toString()
            )
        }
    }
}
