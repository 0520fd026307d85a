/*
 * A modal progress dialog inflated through data binding, with companion members that forward to
 * package-level loading helpers and a shared timer.
 */
package io.drasavia.ui.component

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.CountDownTimer
import android.view.LayoutInflater

import androidx.databinding.DataBindingUtil

import io.drasavia.R
import io.drasavia.databinding.LayoutDialogProgressBinding

import java.lang.ref.WeakReference

class LoadingDialog(context: Context) : Dialog(context) {
    @JvmField
    val binding: LayoutDialogProgressBinding? =
        DataBindingUtil.inflate(
            LayoutInflater.from(WeakReference(context).get()), R.layout.layout_dialog_progress, null,
            false
        )

    init {
        // Neither outside touches nor the back key close it, so code must dismiss it.
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        // A transparent window background leaves only the inflated layout visible.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(binding!!.root)
    }

    companion object {
        /**
         * Reads and writes the package-level timer, so all callers share one value.
         */
        var countDownTimer: CountDownTimer?
            get() = io.drasavia.ui.component.countDownTimer
            set(value) {
                io.drasavia.ui.component.countDownTimer = value
            }

        fun showLoadingWithTimeout(context: Context, type: Int, timeout: Long) = context.showLoading(type, timeout)

        fun hideLoading() = io.drasavia.ui.component.hideLoading()
    }
}
