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

public abstract class FragmentMemberMyAccountBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout accountDelete;
    @NonNull
    public final android.widget.TextView emailCaption;
    @NonNull
    public final android.widget.TextView emailValue;
    @NonNull
    public final io.drasavia.ui.component.IdpComponent includeIdpComponent;
    @NonNull
    public final android.widget.TextView mobileCaption;
    @NonNull
    public final android.widget.TextView mobileValue;
    @NonNull
    public final android.widget.FrameLayout signOut;
    @NonNull
    public final android.widget.FrameLayout userAdultLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout userEmailLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout userMobileLayout;
    @NonNull
    public final android.widget.FrameLayout userNicknameLayout;
    @NonNull
    public final android.widget.TextView userNoValue;
    @NonNull
    public final android.widget.FrameLayout userNumberLayout;
    @NonNull
    public final android.widget.FrameLayout userPasswordLayout;
    @NonNull
    public final io.drasavia.ui.main.account.myaccount.member.ProfileLayout viewProfileInclude;
    @NonNull
    public final io.drasavia.databinding.ComponentAppbarBinding componentAppbar;
    @Bindable
    protected io.drasavia.ui.main.account.myaccount.IdpProcessListener mIdpListener;
    @Bindable
    protected io.drasavia.ui.main.account.myaccount.member.viewmodel.AccountViewModel mViewModel;

    protected FragmentMemberMyAccountBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.FrameLayout accountDelete
            , android.widget.TextView emailCaption
            , android.widget.TextView emailValue
            , io.drasavia.ui.component.IdpComponent includeIdpComponent
            , android.widget.TextView mobileCaption
            , android.widget.TextView mobileValue
            , android.widget.FrameLayout signOut
            , android.widget.FrameLayout userAdultLayout
            , androidx.constraintlayout.widget.ConstraintLayout userEmailLayout
            , androidx.constraintlayout.widget.ConstraintLayout userMobileLayout
            , android.widget.FrameLayout userNicknameLayout
            , android.widget.TextView userNoValue
            , android.widget.FrameLayout userNumberLayout
            , android.widget.FrameLayout userPasswordLayout
            , io.drasavia.ui.main.account.myaccount.member.ProfileLayout viewProfileInclude
            , io.drasavia.databinding.ComponentAppbarBinding componentAppbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountDelete = accountDelete;
        this.emailCaption = emailCaption;
        this.emailValue = emailValue;
        this.includeIdpComponent = includeIdpComponent;
        this.mobileCaption = mobileCaption;
        this.mobileValue = mobileValue;
        this.signOut = signOut;
        this.userAdultLayout = userAdultLayout;
        this.userEmailLayout = userEmailLayout;
        this.userMobileLayout = userMobileLayout;
        this.userNicknameLayout = userNicknameLayout;
        this.userNoValue = userNoValue;
        this.userNumberLayout = userNumberLayout;
        this.userPasswordLayout = userPasswordLayout;
        this.viewProfileInclude = viewProfileInclude;
        this.componentAppbar = componentAppbar;
    }

    public abstract void setIdpListener(@Nullable io.drasavia.ui.main.account.myaccount.IdpProcessListener IdpListener);

    @Nullable
    public io.drasavia.ui.main.account.myaccount.IdpProcessListener getIdpListener() {
        return mIdpListener;
    }

    public abstract void setViewModel(@Nullable io.drasavia.ui.main.account.myaccount.member.viewmodel.AccountViewModel ViewModel);

    @Nullable
    public io.drasavia.ui.main.account.myaccount.member.viewmodel.AccountViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentMemberMyAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMemberMyAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentMemberMyAccountBinding>inflateInternal(inflater, R.layout.fragment_member_my_account, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMemberMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMemberMyAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentMemberMyAccountBinding>inflateInternal(inflater, R.layout.fragment_member_my_account, null, false, component);
    }

    public static FragmentMemberMyAccountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMemberMyAccountBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentMemberMyAccountBinding) bind(component, view, R.layout.fragment_member_my_account);
    }
}
