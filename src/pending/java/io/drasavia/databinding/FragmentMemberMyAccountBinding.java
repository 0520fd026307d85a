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
    public final android.widget.FrameLayout emailCaption;
    @NonNull
    public final android.widget.TextView emailValue;
    @NonNull
    public final android.widget.FrameLayout includeIdpComponent;
    @NonNull
    public final android.widget.FrameLayout mobileCaption;
    @NonNull
    public final android.widget.TextView mobileValue;
    @NonNull
    public final android.widget.FrameLayout signOut;
    @NonNull
    public final android.widget.FrameLayout userAdultLayout;
    @NonNull
    public final android.widget.FrameLayout userEmailLayout;
    @NonNull
    public final android.widget.FrameLayout userMobileLayout;
    @NonNull
    public final android.widget.FrameLayout userNicknameLayout;
    @NonNull
    public final android.widget.FrameLayout userNoValue;
    @NonNull
    public final android.widget.FrameLayout userNumberLayout;
    @NonNull
    public final android.widget.FrameLayout userPasswordLayout;
    @NonNull
    public final android.widget.FrameLayout viewProfileInclude;
    @NonNull
    public final io.drasavia.databinding.ComponentAppbarBinding componentAppbar;
    @NonNull
    public final android.widget.FrameLayout contentFrame;
    @Bindable
    protected java.lang.Object mIdpListener;
    @Bindable
    protected java.lang.Object mViewModel;

    protected FragmentMemberMyAccountBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.FrameLayout accountDelete
            , android.widget.FrameLayout emailCaption
            , android.widget.TextView emailValue
            , android.widget.FrameLayout includeIdpComponent
            , android.widget.FrameLayout mobileCaption
            , android.widget.TextView mobileValue
            , android.widget.FrameLayout signOut
            , android.widget.FrameLayout userAdultLayout
            , android.widget.FrameLayout userEmailLayout
            , android.widget.FrameLayout userMobileLayout
            , android.widget.FrameLayout userNicknameLayout
            , android.widget.FrameLayout userNoValue
            , android.widget.FrameLayout userNumberLayout
            , android.widget.FrameLayout userPasswordLayout
            , android.widget.FrameLayout viewProfileInclude
            , io.drasavia.databinding.ComponentAppbarBinding componentAppbar
            , android.widget.FrameLayout contentFrame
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
        this.contentFrame = contentFrame;
    }

    public abstract void setIdpListener(@Nullable java.lang.Object IdpListener);

    @Nullable
    public java.lang.Object getIdpListener() {
        return mIdpListener;
    }

    public abstract void setViewModel(@Nullable java.lang.Object ViewModel);

    @Nullable
    public java.lang.Object getViewModel() {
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
