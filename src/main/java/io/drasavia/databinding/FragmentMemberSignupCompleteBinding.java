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

public abstract class FragmentMemberSignupCompleteBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout completeButton;
    @NonNull
    public final android.widget.FrameLayout completeImage;
    @NonNull
    public final io.drasavia.databinding.ComponentAppbarBinding componentAppbar;

    protected FragmentMemberSignupCompleteBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.FrameLayout completeButton
            , android.widget.FrameLayout completeImage
            , io.drasavia.databinding.ComponentAppbarBinding componentAppbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.completeButton = completeButton;
        this.completeImage = completeImage;
        this.componentAppbar = componentAppbar;
    }

    @NonNull
    public static FragmentMemberSignupCompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMemberSignupCompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentMemberSignupCompleteBinding>inflateInternal(inflater, R.layout.fragment_member_signup_complete, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMemberSignupCompleteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMemberSignupCompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentMemberSignupCompleteBinding>inflateInternal(inflater, R.layout.fragment_member_signup_complete, null, false, component);
    }

    public static FragmentMemberSignupCompleteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMemberSignupCompleteBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentMemberSignupCompleteBinding) bind(component, view, R.layout.fragment_member_signup_complete);
    }
}
