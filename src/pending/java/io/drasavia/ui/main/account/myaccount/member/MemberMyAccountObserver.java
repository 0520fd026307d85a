/*
 * Observer that forwards LiveData values to MemberMyAccountFragment together with the idpListener
 * captured at construction, letting one class serve two observations picked by selector.
 */
package io.drasavia.ui.main.account.myaccount.member;

import androidx.lifecycle.Observer;

import io.drasavia.ui.component.IdpListItem;

public final class MemberMyAccountObserver implements Observer {
    public final int selector;
    public final MemberMyAccountFragment fragment;
    public final MemberMyAccountFragment$onViewCreated$idpListener$1 idpListener;

    public MemberMyAccountObserver(MemberMyAccountFragment memberMyAccountFragment, MemberMyAccountFragment$onViewCreated$idpListener$1 memberMyAccountFragment$onViewCreated$idpListener$1, int selector) {
        this.selector = selector;
        this.fragment = memberMyAccountFragment;
        this.idpListener = memberMyAccountFragment$onViewCreated$idpListener$1;
    }

    @Override
    public final void onChanged(Object obj) {
        // Selector 0 casts the value to IdpListItem for onIdpConnected; any other selector casts
        // to String for onIdpNameChanged. The selector must match the observed data's type, or the
        // cast throws.
        switch (this.selector) {
            case 0:
                MemberMyAccountFragment.onIdpConnected(this.fragment, this.idpListener, (IdpListItem) obj);
                return;
            default:
                MemberMyAccountFragment.onIdpNameChanged(this.fragment, this.idpListener, (String) obj);
                return;
        }
    }
}
