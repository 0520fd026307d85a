package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasavia.R;

public abstract class FragmentAcceptTermsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout divider;
    @NonNull
    public final android.widget.EditText mobile;
    @NonNull
    public final io.drasavia.ui.main.account.myaccount.sign.RequiredTermsComponentLayout requiredTerms;
    @NonNull
    public final android.widget.FrameLayout sendSignup;
    @NonNull
    public final android.widget.FrameLayout termsUpdateDescription;
    @NonNull
    public final io.drasavia.databinding.ComponentAppbarBinding componentAppbarInclude;
    @Bindable
    protected boolean mIsGuest;
    @Bindable
    protected boolean mIsMobile;
    @Bindable
    protected io.drasavia.ui.main.account.myaccount.member.viewmodel.TermUseViewModel mTermUserModel;
    @Bindable
    protected io.drasavia.ui.main.account.myaccount.member.viewmodel.EditTextViewModel mViewModel;

    protected FragmentAcceptTermsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.FrameLayout divider
            , android.widget.EditText mobile
            , io.drasavia.ui.main.account.myaccount.sign.RequiredTermsComponentLayout requiredTerms
            , android.widget.FrameLayout sendSignup
            , android.widget.FrameLayout termsUpdateDescription
            , io.drasavia.databinding.ComponentAppbarBinding componentAppbarInclude
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.mobile = mobile;
        this.requiredTerms = requiredTerms;
        this.sendSignup = sendSignup;
        this.termsUpdateDescription = termsUpdateDescription;
        this.componentAppbarInclude = componentAppbarInclude;
    }

    public abstract void setIsGuest(boolean IsGuest);

    public boolean getIsGuest() {
        return mIsGuest;
    }

    public abstract void setIsMobile(boolean IsMobile);

    public boolean getIsMobile() {
        return mIsMobile;
    }

    public abstract void setTermUserModel(@Nullable io.drasavia.ui.main.account.myaccount.member.viewmodel.TermUseViewModel TermUserModel);

    @Nullable
    public io.drasavia.ui.main.account.myaccount.member.viewmodel.TermUseViewModel getTermUserModel() {
        return mTermUserModel;
    }

    public abstract void setViewModel(@Nullable io.drasavia.ui.main.account.myaccount.member.viewmodel.EditTextViewModel ViewModel);

    @Nullable
    public io.drasavia.ui.main.account.myaccount.member.viewmodel.EditTextViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentAcceptTermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAcceptTermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentAcceptTermsBinding>inflateInternal(inflater, R.layout.fragment_accept_terms, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentAcceptTermsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAcceptTermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentAcceptTermsBinding>inflateInternal(inflater, R.layout.fragment_accept_terms, null, false, component);
    }

    public static FragmentAcceptTermsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAcceptTermsBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentAcceptTermsBinding) bind(component, view, R.layout.fragment_accept_terms);
    }
}
