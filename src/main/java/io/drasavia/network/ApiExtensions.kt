package io.drasavia.network

import io.drasavia.network.base.ApiCallBack
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

fun <T> Call<T>.send(callback: Callback<T>) {
    enqueue(callback)
}

fun <T> Call<T>.send() {
    send({}, {})
}

/**
 * [success] runs with the response; an `onNext { }` block in it runs with the same response.
 */
@JvmName("sendTo")
infix fun <T> Call<T>.send(success: context(SendScope<T>) (T) -> Unit) {
    send({ with(SendScope(it)) { success(it) } }, {})
}

/**
 * A handler object or function reference: a lambda written at the call goes to the form above, whose
 * parameter type is the narrower one.
 */
@Suppress("UNCHECKED_CAST")
infix fun <T> Call<T>.send(success: Function<Unit>) {
    send(success as (T) -> Unit, {})
}

class SendScope<T>(val response: T)

context(scope: SendScope<T>)
fun <T> onNext(next: (T) -> Unit) = next(scope.response)

fun <T> Call<T>.send(success: (T) -> Unit, error: () -> Unit) {
    send(object : ApiCallBack<T>(this) {
        override fun onComplete(body: T) {
            success(body)
        }

        override fun onFail(url: String, code: Int, message: String) {
            super.onFail(url, code, message)
            error()
        }
    })
}

/**
 * The callers' other names for [send]'s success and error.
 */
@JvmName("sendNamed")
fun <T> Call<T>.send(onSuccess: ((T) -> Unit)?, onError: (() -> Unit)?) {
    send(onSuccess ?: {}, onError ?: {})
}

@JvmName("sendWithMessageIgnoring")
fun <T> Call<T>.sendWithMessage(success: (T) -> Unit, error: () -> Unit) = sendWithMessage(success) { _, _, _ -> error() }

fun <T> Call<T>.sendWithMessage(success: (T) -> Unit, error: (String, Int, String) -> Unit = { _, _, _ -> }) {
    send(object : ApiCallBack<T>(this) {
        override fun onComplete(body: T) {
            success(body)
        }

        override fun onFail(url: String, code: Int, message: String) {
            super.onFail(url, code, message)
            error(url, code, message)
        }
    })
}

/**
 * Each name after [error] is one of the callers' for [success] or [error].
 */
@JvmName("sendWithMessageNamed")
fun <T> Call<T>.sendWithMessage(
    success: ((T) -> Unit)? = null,
    error: ((String, Int, String) -> Unit)? = null,
    onSuccess: ((T) -> Unit)? = null,
    onComplete: ((T) -> Unit)? = null,
    onResponse: ((T) -> Unit)? = null,
    onError: ((String, Int, String) -> Unit)? = null,
    onFailure: ((String, Int, String) -> Unit)? = null,
    fail: ((String, Int, String) -> Unit)? = null,
    failure: ((String, Int, String) -> Unit)? = null
) {
    sendWithMessage(
        success ?: onSuccess ?: onComplete ?: onResponse ?: {},
        error ?: onError ?: onFailure ?: fail ?: failure ?: { _, _, _ -> }
    )
}

fun <T> Call<T>.sendIgnoreErrorMessage() {
    send(ApiCallBack(this, true))
}

@JvmName("sendCall")
fun <T> send(responseCall: Call<T>, success: (T) -> Unit = {}) {
    responseCall.send(success, {})
}

@JvmName("sendCall")
fun <T> send(responseCall: Call<T>, success: (T) -> Unit, fail: () -> Unit) {
    responseCall.send(success, fail)
}

/**
 * [onSuccess] and [onFailed] are the callers' other names for [success] and [fail].
 */
@JvmName("sendCallWithMessage")
fun <T> sendWithMessage(
    responseCall: Call<T>,
    success: ((T) -> Unit)? = null,
    fail: ((String, Int, String) -> Unit)? = null,
    onSuccess: ((T) -> Unit)? = null,
    onFailed: ((String, Int, String) -> Unit)? = null
) {
    responseCall.sendWithMessage(success ?: onSuccess ?: {}, fail ?: onFailed ?: { _, _, _ -> })
}

/**
 * The offerwall's form: the failure handler comes before the success handler.
 */
@JvmName("sendCallWithMessageFailFirst")
fun <T> sendWithMessage(responseCall: Call<T>, failure: (String, Int, String) -> Unit, complete: (T) -> Unit) {
    responseCall.sendWithMessage(complete, failure)
}

@JvmName("sendCallIgnoreErrorMessage")
fun <T> sendIgnoreErrorMessage(responseCall: Call<T>) {
    responseCall.sendIgnoreErrorMessage()
}

fun <T> sendFromBackGround(responseCall: Call<T>, success: (T) -> Unit, fail: (String, Int, String) -> Unit) {
    responseCall.send(object : ApiCallBack<T>(responseCall, true) {
        override fun onComplete(body: T) {
            success(body)
        }

        override fun onFail(url: String, code: Int, message: String) {
            super.onFail(url, code, message)
            fail(url, code, message)
        }
    })
}

fun <T> sendCompletable(
    responseCall: Call<T>,
    success: (T) -> Unit,
    fail: (String, Int, String) -> Unit,
    complete: () -> Unit
) {
    responseCall.send(object : ApiCallBack<T>(responseCall) {
        override fun onComplete(body: T) {
            success(body)
        }

        override fun onFail(url: String, code: Int, message: String) {
            super.onFail(url, code, message)
            fail(url, code, message)
        }

        override fun onResponse(call: Call<T>, response: Response<T>) {
            super.onResponse(call, response)
            complete()
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            super.onFailure(call, t)
            complete()
        }
    })
}
