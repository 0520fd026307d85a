/*
 * Observer that dispatches LiveData values to PkcSignInFragment. With selector 0 the value is cast
 * to IdpListItem for onIdpFinished, otherwise to String for onFacebookClicked, so each instance
 * must observe data of the matching type.
 */
package io.drasavia.ui.main.account.myaccount.sign;

import androidx.lifecycle.Observer;

import io.drasavia.ui.component.IdpListItem;

public final class PkcSignInObserver implements Observer {
    public final int selector;
    public final PkcSignInFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        switch (this.selector) {
            case 0:
                PkcSignInFragment.onIdpFinished(this.fragment, (IdpListItem) obj);
                return;
            default:
                PkcSignInFragment.onFacebookClicked(this.fragment, (String) obj);
                return;
        }
    }

    public PkcSignInObserver(PkcSignInFragment pkcSignInFragment, int selector) {
        this.selector = selector;
        this.fragment = pkcSignInFragment;
    }
}
