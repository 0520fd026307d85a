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

public abstract class FragmentMemberLegacyGuestSigninErrorBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button loginRetryButton;

    protected FragmentMemberLegacyGuestSigninErrorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button loginRetryButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loginRetryButton = loginRetryButton;
    }

    @NonNull
    public static FragmentMemberLegacyGuestSigninErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMemberLegacyGuestSigninErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentMemberLegacyGuestSigninErrorBinding>inflateInternal(inflater, R.layout.fragment_member_legacy_guest_signin_error, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMemberLegacyGuestSigninErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMemberLegacyGuestSigninErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentMemberLegacyGuestSigninErrorBinding>inflateInternal(inflater, R.layout.fragment_member_legacy_guest_signin_error, null, false, component);
    }

    public static FragmentMemberLegacyGuestSigninErrorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMemberLegacyGuestSigninErrorBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentMemberLegacyGuestSigninErrorBinding) bind(component, view, R.layout.fragment_member_legacy_guest_signin_error);
    }
}
