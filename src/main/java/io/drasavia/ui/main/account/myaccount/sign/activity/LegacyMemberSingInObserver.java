/*
 * Routes LiveData updates to one of three static handlers on LegacyMemberSingInFragment, chosen by
 * the selector given at construction, so one class can back several observers of the same
 * fragment.
 */
package io.drasavia.ui.main.account.myaccount.sign.activity;

import androidx.lifecycle.Observer;

import io.drasavia.ui.component.IdpListItem;

import kotlin.Pair;

public final class LegacyMemberSingInObserver implements Observer {
    public final int selector;
    public final LegacyMemberSingInFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        // Selector 0 expects an IdpListItem and 1 a Pair; any other value takes the String path,
        // and a value of the wrong type throws ClassCastException at the cast.
        switch (this.selector) {
            case 0:
                LegacyMemberSingInFragment.onIdpFinished(this.fragment, (IdpListItem) obj);
                return;
            case 1:
                LegacyMemberSingInFragment.onSignInResult(this.fragment, (Pair) obj);
                return;
            default:
                LegacyMemberSingInFragment.triggerFacebookSignIn(this.fragment, (String) obj);
                return;
        }
    }

    public LegacyMemberSingInObserver(LegacyMemberSingInFragment legacyMemberSingInFragment, int selector) {
        this.selector = selector;
        this.fragment = legacyMemberSingInFragment;
    }
}
