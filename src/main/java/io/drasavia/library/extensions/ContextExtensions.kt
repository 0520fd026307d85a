package io.drasavia.library.extensions

import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Size
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

private fun Any?.toastContext(): Context? = when (this) {
    is Context -> this
    is View -> context
    is Fragment -> context
    else -> globalContext
}

fun Any?.showToast(message: String?, duration: Int = Toast.LENGTH_SHORT, gravity: Int? = null) {
    val context = toastContext() ?: return
    Toast.makeText(context, message, duration).apply { gravity?.let { setGravity(it, 0, 0) } }.show()
}

fun Any?.showToast(@StringRes id: Int, duration: Int = Toast.LENGTH_SHORT) {
    val context = toastContext() ?: return
    Toast.makeText(context, id, duration).show()
}

@JvmName("showToastOf")
fun showToast(owner: Any?, message: String?) {
    owner.showToast(message)
}

@JvmName("showToastMessage")
fun showToast(message: String?, duration: Int = Toast.LENGTH_SHORT) {
    globalContext.showToast(message, duration)
}

@JvmName("showToastRes")
fun showToast(@StringRes id: Int, duration: Int = Toast.LENGTH_SHORT) {
    globalContext.showToast(id, duration)
}

fun Context.isWifiConnected(): Boolean {
    val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
    return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
}

@get:JvmName("isWifiConnectedValue")
val Context.isWifiConnected: Boolean
    get() = isWifiConnected()

fun Context.getWindowInfo(): Size = resources.displayMetrics.let { Size(it.widthPixels, it.heightPixels) }

fun Context.hideBottomSheetDialog() {
    (this as? DialogInterface)?.dismiss()
    (this as? FragmentActivity)?.supportFragmentManager?.fragments
        ?.filterIsInstance<BottomSheetDialogFragment>()
        ?.forEach { it.dismiss() }
}

fun View.hideKeyboard() {
    val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    manager?.hideSoftInputFromWindow(windowToken, 0)
}

fun View.showKeyboard() {
    requestFocus()
    val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    manager?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

@JvmName("showKeyboardOf")
fun showKeyboard(view: View) {
    view.showKeyboard()
}
