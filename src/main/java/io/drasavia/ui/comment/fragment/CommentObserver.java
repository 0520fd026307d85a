/*
 * LiveData observer that forwards each new value to a static fragment handler, together with an
 * extra argument fixed at construction.
 */
package io.drasavia.ui.comment.fragment;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import io.drasavia.ui.base.BaseFragment;
import io.drasavia.ui.comment.adater.CommentPagedAdapter;
import io.drasavia.ui.main.account.myaccount.member.MemberRegisterMobileFragment;
import io.drasavia.ui.main.account.myaccount.member.viewmodel.EditTextViewModel;

public final class CommentObserver implements Observer {
    public final int kind;
    public final BaseFragment fragment;
    public final Object argument;

    /**
     * The fragment and argument must fit the kind: 0 expects a CommentListFragment with a
     * CommentPagedAdapter, any other value a MemberRegisterMobileFragment with an
     * EditTextViewModel; a mismatch throws ClassCastException when a value arrives.
     */
    public CommentObserver(BaseFragment baseFragment, Object argument, int i) {
        this.kind = i;
        this.fragment = baseFragment;
        this.argument = argument;
    }

    // kind selects which fragment receives the observed value
    @Override
    public final void onChanged(Object value) {
        switch(this.kind) {
            case 0: {
                CommentListFragment.onPagedListChanged(((CommentListFragment)this.fragment), ((CommentPagedAdapter)this.argument), ((PagedList)value));
                return;
            }
            default: {
                MemberRegisterMobileFragment.onPhoneNumberChanged(((MemberRegisterMobileFragment)this.fragment), ((EditTextViewModel)this.argument), ((String)value));
            }
        }
    }
}
