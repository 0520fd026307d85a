/*
 * Observer that dispatches LiveData values to SignInFragment. Selector 0 casts the value to
 * IdpListItem for onIdpFinished, any other to String for onFacebookClicked, so the selector must
 * match the observed data.
 */
package io.drasavia.ui.main.account.myaccount.sign;

import androidx.lifecycle.Observer;

import io.drasavia.ui.component.IdpListItem;

public final class SignInObserver implements Observer {
    public final int selector;
    public final SignInFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        switch (this.selector) {
            case 0:
                SignInFragment.onIdpFinished(this.fragment, (IdpListItem) obj);
                return;
            default:
                SignInFragment.onFacebookClicked(this.fragment, (String) obj);
                return;
        }
    }

    public SignInObserver(SignInFragment signInFragment, int selector) {
        this.selector = selector;
        this.fragment = signInFragment;
    }
}
