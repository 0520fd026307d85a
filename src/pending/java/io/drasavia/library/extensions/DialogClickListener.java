/*
 * Lets one OnClickListener class serve seven click handlers. The mode fixed at construction picks
 * the static handler, and the stored pair, the dialog and the clicked index are passed through
 * unchanged.
 */
package io.drasavia.library.extensions;

import android.content.DialogInterface;

import kotlin.Pair;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;

    public DialogClickListener(Pair pair, int n) {
        this.mode = n;
        this.pair = pair;
    }

    public final Pair pair;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int n = this.mode;
        Pair clickPair = this.pair;
        // Case order does not matter in a Java switch. Mode 0 leaves the switch and reaches the
        // ExtensionViewKt$openDialog$1$3$1 call after it, modes 1 to 5 use their own cases, and
        // any other value, e.g. 6 or -1, goes to onItemListClick.
        switch (n) {
            default: {
                ExtensionDialogKt.onItemListClick(clickPair, dialogInterface, which);
                return;
            }
            case 5: {
                ExtensionDialogKt.onPairNeutralClick(clickPair, dialogInterface, which);
                return;
            }
            case 4: {
                ExtensionDialogKt.onPairButtonClick(clickPair, dialogInterface, which);
                return;
            }
            case 3: {
                ExtensionDialogKt.onPairNegativeClick(clickPair, dialogInterface, which);
                return;
            }
            case 2: {
                ExtensionViewKt$openDialog$1$5$1.onButtonClick(clickPair, dialogInterface, which);
                return;
            }
            case 1: {
                ExtensionViewKt$openDialog$1$4$1.onButtonClick(clickPair, dialogInterface, which);
                return;
            }
            case 0: 
        }
        ExtensionViewKt$openDialog$1$3$1.onButtonClick(clickPair, dialogInterface, which);
    }
}
