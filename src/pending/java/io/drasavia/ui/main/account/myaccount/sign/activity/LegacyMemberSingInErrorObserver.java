/*
 * Observer whose selector picks one of four handlers for LegacyMemberSingInErrorFragment: two
 * static methods on LegacyMemberSingInErrorFragment$onViewCreated$1 and two on the fragment
 * itself.
 */
package io.drasavia.ui.main.account.myaccount.sign.activity;

import androidx.lifecycle.Observer;

import io.drasavia.ui.component.IdpListItem;

public final class LegacyMemberSingInErrorObserver implements Observer {
    public final int selector;
    public final LegacyMemberSingInErrorFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        // Selectors 0 and 2 expect an IdpListItem, and 1 and the default expect a String. Any
        // selector above 2 lands in the default branch, which calls the fragment's own
        // triggerFacebookSignIn; a mismatched type throws at the cast.
        switch (this.selector) {
            case 0:
                LegacyMemberSingInErrorFragment$onViewCreated$1.onIdpCallback(this.fragment, (IdpListItem) obj);
                return;
            case 1:
                LegacyMemberSingInErrorFragment$onViewCreated$1.triggerFacebookSignIn(this.fragment, (String) obj);
                return;
            case 2:
                LegacyMemberSingInErrorFragment.onIdpCallback(this.fragment, (IdpListItem) obj);
                return;
            default:
                LegacyMemberSingInErrorFragment.triggerFacebookSignIn(this.fragment, (String) obj);
                return;
        }
    }

    public LegacyMemberSingInErrorObserver(LegacyMemberSingInErrorFragment legacyMemberSingInErrorFragment, int selector) {
        this.selector = selector;
        this.fragment = legacyMemberSingInErrorFragment;
    }
}
