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

public abstract class FragmentMemberLegacyGuestSigninBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button appleButton;
    @NonNull
    public final android.widget.Button emailSignUpButton;
    @NonNull
    public final android.widget.Button facebookButton;
    @NonNull
    public final android.widget.Button googleButton;
    @NonNull
    public final android.widget.Button guestButton;
    @NonNull
    public final android.widget.Button twitterButton;

    protected FragmentMemberLegacyGuestSigninBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.Button appleButton
            , android.widget.Button emailSignUpButton
            , android.widget.Button facebookButton
            , android.widget.Button googleButton
            , android.widget.Button guestButton
            , android.widget.Button twitterButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appleButton = appleButton;
        this.emailSignUpButton = emailSignUpButton;
        this.facebookButton = facebookButton;
        this.googleButton = googleButton;
        this.guestButton = guestButton;
        this.twitterButton = twitterButton;
    }

    @NonNull
    public static FragmentMemberLegacyGuestSigninBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMemberLegacyGuestSigninBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentMemberLegacyGuestSigninBinding>inflateInternal(inflater, R.layout.fragment_member_legacy_guest_signin, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMemberLegacyGuestSigninBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMemberLegacyGuestSigninBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentMemberLegacyGuestSigninBinding>inflateInternal(inflater, R.layout.fragment_member_legacy_guest_signin, null, false, component);
    }

    public static FragmentMemberLegacyGuestSigninBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMemberLegacyGuestSigninBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentMemberLegacyGuestSigninBinding) bind(component, view, R.layout.fragment_member_legacy_guest_signin);
    }
}
