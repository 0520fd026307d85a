/*
 * OnShowListener that holds a Dialog and a mode. When shown, it passes both the stored dialog and
 * the shown DialogInterface to a static setup method.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine;

import android.app.Dialog;
import android.content.DialogInterface;

import io.drasavia.ui.main.account.puchasecoin.item.SignInRequestSheetDialog;

public final class DialogShowListener
implements DialogInterface.OnShowListener {
    public final int mode;

    public DialogShowListener(Dialog dialog, int n) {
        this.mode = n;
        this.dialog = dialog;
    }

    public final Dialog dialog;

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        int n = this.mode;
        Dialog sheetDialog = this.dialog;
        // Mode 0 falls through to MagazineTocSheetDialog.configureBottomSheet; any other mode
        // calls SignInRequestSheetDialog.onDialogShown.
        switch (n) {
            default: {
                SignInRequestSheetDialog.onDialogShown(sheetDialog, dialogInterface);
                return;
            }
            case 0: 
        }
        MagazineTocSheetDialog.configureBottomSheet(sheetDialog, dialogInterface);
    }
}
