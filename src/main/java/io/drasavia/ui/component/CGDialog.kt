package io.drasavia.ui.component

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import io.drasavia.R

/**
 * The app's alert: a title, a message and up to two buttons. An empty title or button label leaves
 * that part out. Subclasses made with a custom view set their own content.
 */
open class CGDialog(context: Context, private val isCustomView: Boolean = false) : Dialog(context) {

    companion object {
        @JvmStatic
        fun getInstance(context: Context, isCustomView: Boolean): CGDialog = CGDialog(context, isCustomView)
    }

    private var title: String? = null
    private var message: String? = null
    private var submit: String? = null
    private var cancel: String? = null
    private var submitFunc: (() -> Unit)? = null
    private var cancelFunc: (() -> Unit)? = null
    private var contentView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        contentView?.let {
            setContentView(it)
            return
        }
        if (isCustomView) return
        setContentView(R.layout.dialog_cg)
        findViewById<TextView>(R.id.cg_dialog_title)?.show(title)
        findViewById<TextView>(R.id.cg_dialog_message)?.show(message)
        findViewById<Button>(R.id.cg_dialog_submit)?.apply {
            show(submit)
            setOnClickListener {
                submitFunc?.invoke()
                dismiss()
            }
        }
        findViewById<Button>(R.id.cg_dialog_cancel)?.apply {
            show(cancel)
            setOnClickListener {
                cancelFunc?.invoke()
                dismiss()
            }
        }
    }

    private fun TextView.show(value: String?) {
        text = value
        visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Shows [view] as the whole content.
     */
    fun set(view: View): CGDialog {
        contentView = view
        return this
    }

    /**
     * [backFunc] runs when the dialog is cancelled by the back key or an outside touch, and
     * [dismissFunc] whenever it closes.
     */
    fun set(
        title: String?,
        message: String?,
        submit: String?,
        cancel: String? = null,
        submitFunc: (() -> Unit)? = null,
        cancelFunc: (() -> Unit)? = null,
        backFunc: (() -> Unit)? = null,
        dismissFunc: (() -> Unit)? = null
    ): CGDialog {
        this.title = title
        this.message = message
        this.submit = submit
        this.cancel = cancel
        this.submitFunc = submitFunc
        this.cancelFunc = cancelFunc
        backFunc?.let { func -> setOnCancelListener { func() } }
        dismissFunc?.let { func -> setOnDismissListener { func() } }
        return this
    }

    fun set(
        titleId: Int,
        messageId: Int,
        submitId: Int,
        cancelId: Int,
        submitFunc: (() -> Unit)? = null,
        cancelFunc: (() -> Unit)? = null
    ): CGDialog = set(
        context.getString(titleId),
        context.getString(messageId),
        context.getString(submitId),
        context.getString(cancelId),
        submitFunc,
        cancelFunc
    )

    fun setHorizonButtonDialog(
        title: String?,
        message: String?,
        submit: String?,
        cancel: String?,
        submitFunc: (() -> Unit)? = null
    ): CGDialog = set(title, message, submit, cancel, submitFunc)

    /**
     * [cancel] closes with [cancelFunc]; [action] runs [actionFunc].
     */
    fun setInteractiveButtonDialog(
        title: String?,
        message: String?,
        cancel: String?,
        action: String?,
        cancelFunc: (() -> Unit)? = null,
        actionFunc: (() -> Unit)? = null
    ): CGDialog = set(title, message, action, cancel, actionFunc, cancelFunc)

    /**
     * [tag] names the screen that asked for the dialog.
     */
    fun show(tag: String) {
        show()
    }
}
