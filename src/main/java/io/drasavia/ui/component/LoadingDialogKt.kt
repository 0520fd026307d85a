package io.drasavia.ui.component

/**
 * hide() only makes the dialog invisible; dismiss() also removes its window.
 */
internal fun hideAndDismiss(dialog: LoadingDialog) {
    dialog.hide()
    dialog.dismiss()
}
