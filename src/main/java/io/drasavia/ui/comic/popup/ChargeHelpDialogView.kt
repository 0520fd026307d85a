package io.drasavia.ui.comic.popup

import android.content.Context
import io.drasavia.ui.comic.list.ChargeHelpView
import io.drasavia.ui.component.CGDialog

/**
 * The title page's help on renting for free with the charging gauge; back or a touch outside closes it.
 */
class ChargeHelpDialogView(context: Context) : CGDialog(context, true) {
    init {
        set(ChargeHelpView(context))
    }
}
