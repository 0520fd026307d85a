package io.drasavia.ui.component

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater

import androidx.databinding.DataBindingUtil

import io.drasavia.R
import io.drasavia.databinding.LayoutDialogProgressBinding

import java.lang.ref.WeakReference

/**
 * Progress dialog that back press and outside taps cannot close; only dismiss() or hide() removes
 * it.
 */
class LoadingDialog(context: Context) : Dialog(context) {
    @JvmField
    val binding: LayoutDialogProgressBinding? =
        DataBindingUtil.inflate(
            LayoutInflater.from(WeakReference(context).get()), R.layout.layout_dialog_progress, null,
            false
        )

    init {
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        // Transparent so only the inflated layout shows.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(binding!!.root)
    }
}
