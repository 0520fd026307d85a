/*
 * Click listener that serves six buttons on MemberAccountErrorFragment. The selector passed at
 * construction picks which static handler receives the clicked view, so each button gets its own
 * instance with a different selector.
 */
package io.drasavia.ui.main.account.myaccount.member;

import android.view.View;

public final class MemberAccountErrorClickListener implements View.OnClickListener {
    public final int selector;
    public final MemberAccountErrorFragment fragment;

    @Override
    public final void onClick(View view) {
        // Selectors 0 to 4 go to the login, guest reset, reset-error dialog, sign-in and
        // reset-dialog handlers. Any other value, 5 or an out-of-range number alike, falls to
        // onInquiryLinkClick instead of failing.
        switch (this.selector) {
            case 0:
                MemberAccountErrorFragment.onLoginClick(this.fragment, view);
                return;
            case 1:
                MemberAccountErrorFragment.onGuestResetClick(this.fragment, view);
                return;
            case 2:
                MemberAccountErrorFragment.onResetErrorDialogClick(this.fragment, view);
                return;
            case 3:
                MemberAccountErrorFragment.onSigninClick(this.fragment, view);
                return;
            case 4:
                MemberAccountErrorFragment.onResetClickShowDialog(this.fragment, view);
                return;
            default:
                MemberAccountErrorFragment.onInquiryLinkClick(this.fragment, view);
                return;
        }
    }

    public MemberAccountErrorClickListener(MemberAccountErrorFragment memberAccountErrorFragment, int selector) {
        this.selector = selector;
        this.fragment = memberAccountErrorFragment;
    }
}
