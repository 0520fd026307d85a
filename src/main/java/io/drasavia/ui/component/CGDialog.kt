package io.drasavia.ui.component

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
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
    private var link: Pair<String, String>? = null
    private var blockDismiss = false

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
                if (!blockDismiss) dismiss()
            }
        }
        findViewById<Button>(R.id.cg_dialog_cancel)?.apply {
            show(cancel)
            setOnClickListener {
                cancelFunc?.invoke()
                if (!blockDismiss) dismiss()
            }
        }
        findViewById<TextView>(R.id.cg_dialog_link)?.apply {
            show(link?.first)
            setOnClickListener {
                link?.second?.let { url ->
                    context.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(context.packageName)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                }
                if (!blockDismiss) dismiss()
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
     * [dismissFunc] whenever it closes. [link] is a label and the app scheme it opens. The callers
     * name the parts in several ways: each name after [link] is one of theirs for a part above
     * ([cancelListener] runs on the cancel button and on back).
     */
    fun set(
        title: String? = null,
        message: String? = null,
        submit: String? = null,
        cancel: String? = null,
        submitFunc: (() -> Unit)? = null,
        cancelFunc: (() -> Unit)? = null,
        backFunc: (() -> Unit)? = null,
        dismissFunc: (() -> Unit)? = null,
        link: Pair<String, String>? = null,
        tag: String? = null,
        content: String? = null,
        text: String? = null,
        msg: String? = null,
        body: String? = null,
        r1Label: String? = null,
        ok: String? = null,
        okText: String? = null,
        yesText: String? = null,
        positiveText: String? = null,
        confirmText: String? = null,
        confirmButton: String? = null,
        btnPositiveMsg: String? = null,
        content2: String? = null,
        r2Label: String? = null,
        cancelText: String? = null,
        btnNegativeMsg: String? = null,
        r1Runnable: (() -> Unit)? = null,
        okListener: (() -> Unit)? = null,
        yesCallback: (() -> Unit)? = null,
        positive: (() -> Unit)? = null,
        confirmListener: (() -> Unit)? = null,
        onClickPositive: (() -> Unit)? = null,
        onOk: (() -> Unit)? = null,
        buttonOk: (() -> Unit)? = null,
        r2Runnable: (() -> Unit)? = null,
        buttonCancel: (() -> Unit)? = null,
        cancelListener: (() -> Unit)? = null,
        dismissRunnable: (() -> Unit)? = null,
        links: Pair<String, String>? = null,
        anchor: Pair<String, String>? = null
    ): CGDialog {
        this.link = link ?: links ?: anchor
        this.title = title ?: tag
        this.message = message ?: content ?: text ?: msg ?: body
        this.submit = submit ?: r1Label ?: ok ?: okText ?: yesText ?: positiveText ?: confirmText ?: confirmButton
            ?: btnPositiveMsg ?: content2
        this.cancel = cancel ?: r2Label ?: cancelText ?: btnNegativeMsg
        this.submitFunc = submitFunc ?: r1Runnable ?: okListener ?: yesCallback ?: positive ?: confirmListener
            ?: onClickPositive ?: onOk ?: buttonOk
        this.cancelFunc = cancelFunc ?: r2Runnable ?: buttonCancel ?: cancelListener
        (backFunc ?: cancelListener)?.let { func -> setOnCancelListener { func() } }
        (dismissFunc ?: dismissRunnable)?.let { func -> setOnDismissListener { func() } }
        return this
    }

    /**
     * The same with string ids; each name after [cancelFunc] is one of the callers' for a part.
     */
    fun set(
        titleId: Int = 0,
        messageId: Int = 0,
        submitId: Int = 0,
        cancelId: Int = 0,
        submitFunc: (() -> Unit)? = null,
        cancelFunc: (() -> Unit)? = null,
        title: Int? = null,
        message: Int? = null,
        yesText: Int? = null,
        positiveStringId: Int? = null,
        noText: Int? = null,
        negativeStringId: Int? = null,
        onYes: (() -> Unit)? = null,
        onOk: (() -> Unit)? = null,
        onPositive: (() -> Unit)? = null,
        positiveCallback: (() -> Unit)? = null,
        cancelAction: (() -> Unit)? = null
    ): CGDialog = set(
        (title ?: titleId).toStringOrNull(),
        (message ?: messageId).toStringOrNull(),
        (yesText ?: positiveStringId ?: submitId).toStringOrNull(),
        (noText ?: negativeStringId ?: cancelId).toStringOrNull(),
        submitFunc ?: onYes ?: onOk ?: onPositive ?: positiveCallback,
        cancelFunc ?: cancelAction
    )

    private fun Int.toStringOrNull(): String? = if (this == 0) null else context.getString(this)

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

    fun setDisableCancel(cancelable: Boolean, canceledOnTouchOutside: Boolean): CGDialog {
        setCancelable(cancelable)
        setCanceledOnTouchOutside(canceledOnTouchOutside)
        return this
    }

    /**
     * With [block] the buttons run their actions and leave the dialog open.
     */
    fun setBlockDismiss(block: Boolean): CGDialog {
        blockDismiss = block
        return this
    }

    /**
     * [tag] names the screen that asked for the dialog.
     */
    fun show(tag: String) {
        show()
    }
}
