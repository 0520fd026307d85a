/*
 * Routes a dialog dismiss event to one of four ExtensionDialogKt callbacks chosen by mode, passing
 * along the stored Function0 and the dialog.
 */
package io.drasavia.library.extensions;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int mode;

    public DialogDismissListener(Function0 function0, int n) {
        this.mode = n;
        this.callback = function0;
    }

    public final Function0 callback;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int n = this.mode;
        Function0 function0 = this.callback;
        // Mode 0 falls out of the switch to onDismissCallback, 1 goes to onCancelCallback and 2 to
        // onPositiveCallback. Every other value, such as 3, goes to onNeutralCallback.
        switch (n) {
            default: {
                ExtensionDialogKt.onNeutralCallback(function0, dialogInterface);
                return;
            }
            case 2: {
                ExtensionDialogKt.onPositiveCallback(function0, dialogInterface);
                return;
            }
            case 1: {
                ExtensionDialogKt.onCancelCallback(function0, dialogInterface);
                return;
            }
            case 0: 
        }
        ExtensionDialogKt.onDismissCallback(function0, dialogInterface);
    }
}
