/*
 * Forwards each dialog show event to ExtensionDrasaviaKt.onBottomSheetShown, passing the dialog
 * that was shown.
 */
package io.drasavia.utils;

import android.content.DialogInterface;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        ExtensionDrasaviaKt.onBottomSheetShown(dialogInterface);
    }
}
