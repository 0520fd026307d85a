/*
 * Dialog key listener that routes each key event to a static handler of the stored dialog's
 * concrete type and returns that handler's result, which Android reads as whether the event was
 * consumed.
 */
package io.drasavia.ui.comic.popup;

import android.content.DialogInterface;
import android.view.KeyEvent;

import io.drasavia.ui.comic.unlock.UnlockDialogView;
import io.drasavia.ui.component.CGDialog;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final int kind;
    public final CGDialog dialog;

    /**
     * Kind 0 requires a ChargeHelpDialogView and any other kind an UnlockDialogView, or the cast
     * throws ClassCastException on the first key event.
     */
    public DialogKeyListener(CGDialog cGDialog, int i) {
        this.kind = i;
        this.dialog = cGDialog;
    }

    // kind selects which dialog type handles the key event
    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        switch(this.kind) {
            case 0: {
                return ChargeHelpDialogView.onDialogKeyPressed(((ChargeHelpDialogView)this.dialog), dialogInterface, keyCode, keyEvent);
            }
            default: {
                return UnlockDialogView.onDialogKeyPressed(((UnlockDialogView)this.dialog), dialogInterface, keyCode, keyEvent);
            }
        }
    }
}
