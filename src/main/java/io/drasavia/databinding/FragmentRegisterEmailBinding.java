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

public abstract class FragmentRegisterEmailBinding extends ViewDataBinding {
    @Bindable
    protected io.drasavia.ui.main.account.myaccount.member.viewmodel.EditTextViewModel mViewModel;

    @NonNull
    public final android.widget.TextView registerEmailDescription;
    @NonNull
    public final android.widget.ImageView stepImage;
    @NonNull
    public final android.widget.EditText email;
    @NonNull
    public final android.widget.TextView mailSendButton;
    @NonNull
    public final io.drasavia.databinding.ComponentAppbarBinding componentAppbar;

    protected FragmentRegisterEmailBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView registerEmailDescription
            , android.widget.ImageView stepImage
            , android.widget.EditText email
            , android.widget.TextView mailSendButton
            , io.drasavia.databinding.ComponentAppbarBinding componentAppbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.registerEmailDescription = registerEmailDescription;
        this.stepImage = stepImage;
        this.email = email;
        this.mailSendButton = mailSendButton;
        this.componentAppbar = componentAppbar;
    }

    public abstract void setViewModel(@Nullable io.drasavia.ui.main.account.myaccount.member.viewmodel.EditTextViewModel ViewModel);

    @Nullable
    public io.drasavia.ui.main.account.myaccount.member.viewmodel.EditTextViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentRegisterEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentRegisterEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentRegisterEmailBinding>inflateInternal(inflater, R.layout.fragment_register_email, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentRegisterEmailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentRegisterEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentRegisterEmailBinding>inflateInternal(inflater, R.layout.fragment_register_email, null, false, component);
    }

    public static FragmentRegisterEmailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentRegisterEmailBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentRegisterEmailBinding) bind(component, view, R.layout.fragment_register_email);
    }
}
