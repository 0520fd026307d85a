package io.drasavia.ui.comic.popup

import android.content.Context
import android.content.DialogInterface
import android.view.ContextThemeWrapper
import io.drasavia.ui.comic.list.ChargeHelpView
import io.drasavia.ui.component.CGDialog

/**
 * The title page's help on renting for free with the charging gauge; its close button, back or a touch outside closes it.
 * The help view is built from a context that is this dialog, which its close button hides.
 */
class ChargeHelpDialogView(context: Context) : CGDialog(context, true) {
    init {
        set(ChargeHelpView(object : ContextThemeWrapper(context, context.theme), DialogInterface by this@ChargeHelpDialogView {}))
    }
}
