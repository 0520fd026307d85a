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

public abstract class FragmentVerifyEmailBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout myAccountFrame;
    @NonNull
    public final android.widget.ImageView stepImage;
    @NonNull
    public final android.widget.TextView registerEmailDescription;
    @NonNull
    public final android.widget.TextView verifyDescription;
    @NonNull
    public final android.widget.TextView findPasswordErrorMessage;
    @NonNull
    public final io.drasavia.databinding.ComponentAppbarBinding componentAppbar;
    @NonNull
    public final com.mukesh.OtpView otpView;

    protected FragmentVerifyEmailBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.FrameLayout myAccountFrame
            , android.widget.ImageView stepImage
            , android.widget.TextView registerEmailDescription
            , android.widget.TextView verifyDescription
            , android.widget.TextView findPasswordErrorMessage
            , io.drasavia.databinding.ComponentAppbarBinding componentAppbar
            , com.mukesh.OtpView otpView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.myAccountFrame = myAccountFrame;
        this.stepImage = stepImage;
        this.registerEmailDescription = registerEmailDescription;
        this.verifyDescription = verifyDescription;
        this.findPasswordErrorMessage = findPasswordErrorMessage;
        this.componentAppbar = componentAppbar;
        this.otpView = otpView;
    }

    @NonNull
    public static FragmentVerifyEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentVerifyEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentVerifyEmailBinding>inflateInternal(inflater, R.layout.fragment_verify_email, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentVerifyEmailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentVerifyEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentVerifyEmailBinding>inflateInternal(inflater, R.layout.fragment_verify_email, null, false, component);
    }

    public static FragmentVerifyEmailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentVerifyEmailBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentVerifyEmailBinding) bind(component, view, R.layout.fragment_verify_email);
    }
}
