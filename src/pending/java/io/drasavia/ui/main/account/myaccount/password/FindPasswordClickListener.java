/*
 * Click listener shared by two buttons of FindPasswordFragment: selector 0 goes to
 * onMailSendButtonClick and every other selector to onHelpButtonClick, each receiving the clicked
 * view.
 */
package io.drasavia.ui.main.account.myaccount.password;

import android.view.View;

public final class FindPasswordClickListener implements View.OnClickListener {
    public final int selector;
    public final FindPasswordFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (this.selector) {
            case 0:
                FindPasswordFragment.onMailSendButtonClick(this.fragment, view);
                return;
            default:
                FindPasswordFragment.onHelpButtonClick(this.fragment, view);
                return;
        }
    }

    public FindPasswordClickListener(FindPasswordFragment findPasswordFragment, int selector) {
        this.selector = selector;
        this.fragment = findPasswordFragment;
    }
}
