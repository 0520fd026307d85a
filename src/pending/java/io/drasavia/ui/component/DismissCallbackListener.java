/*
 * Dialog dismiss listener that stores one untyped target and handles each dismissal in a branch
 * chosen by an integer fixed at construction.
 */
package io.drasavia.ui.component;

import android.content.DialogInterface;

import com.vungle.ads.internal.presenter.NativeAdPresenter;

import kotlin.jvm.functions.Function0;

public final class DismissCallbackListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;

    /**
     * The target must fit the kind: a Function0 or null for kinds 0 to 3, a NativeAdPresenter for
     * any other kind, negatives included; a mismatch throws ClassCastException when the dialog is
     * dismissed.
     */
    public DismissCallbackListener(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    // Cases 0 to 3 invoke an optional callback, the rest go to the ad presenter
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch(this.kind) {
            case 0: {
                Function0 callback = (Function0)this.target;
                // A null callback is skipped, so the dismissal then has no effect for this kind.
                if(callback != null) {
                    callback.invoke();
                }
                return;
            }
            case 1: {
                Function0 callback = (Function0)this.target;
                if(callback != null) {
                    callback.invoke();
                }
                return;
            }
            case 2: {
                Function0 callback = (Function0)this.target;
                if(callback != null) {
                    callback.invoke();
                }
                return;
            }
            case 3: {
                Function0 callback = (Function0)this.target;
                if(callback != null) {
                    callback.invoke();
                }
                return;
            }
            default: {
                NativeAdPresenter.b(((NativeAdPresenter)this.target), dialogInterface);
            }
        }
    }
}
