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

public abstract class FragmentMemberSignupBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView emailText;

    @NonNull
    public final android.widget.EditText nickname;

    @NonNull
    public final android.widget.EditText password;

    @NonNull
    public final android.widget.ImageView passwordVisible;

    @NonNull
    public final androidx.compose.ui.platform.ComposeView policyView;

    @NonNull
    public final android.widget.EditText retypePassword;

    @NonNull
    public final android.widget.ImageView retypePasswordVisible;

    @NonNull
    public final android.widget.Button signupButton;

    protected FragmentMemberSignupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView emailText
        , android.widget.EditText nickname
        , android.widget.EditText password
        , android.widget.ImageView passwordVisible
        , androidx.compose.ui.platform.ComposeView policyView
        , android.widget.EditText retypePassword
        , android.widget.ImageView retypePasswordVisible
        , android.widget.Button signupButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emailText = emailText;
        this.nickname = nickname;
        this.password = password;
        this.passwordVisible = passwordVisible;
        this.policyView = policyView;
        this.retypePassword = retypePassword;
        this.retypePasswordVisible = retypePasswordVisible;
        this.signupButton = signupButton;
    }

    @NonNull
    public static FragmentMemberSignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMemberSignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentMemberSignupBinding>inflateInternal(inflater, R.layout.fragment_member_signup, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMemberSignupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMemberSignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentMemberSignupBinding>inflateInternal(inflater, R.layout.fragment_member_signup, null, false, component);
    }

    public static FragmentMemberSignupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMemberSignupBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentMemberSignupBinding) bind(component, view, R.layout.fragment_member_signup);
    }
}
