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

public abstract class ComponentTermsAgreeBinding extends ViewDataBinding {
    @Bindable
    protected boolean mIsSignUp;
    @Bindable
    protected java.lang.Object mSwitchChanged;
    @Bindable
    protected java.lang.Object mTermUserModel;

    @NonNull
    public final android.widget.CheckBox privacyCheck;
    @NonNull
    public final android.widget.CheckBox termsOfServiceCheck;
    @NonNull
    public final android.widget.CheckBox ageLimitCheck;
    @NonNull
    public final android.widget.CheckBox marketingAgreeCheck;

    protected ComponentTermsAgreeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.CheckBox privacyCheck
            , android.widget.CheckBox termsOfServiceCheck
            , android.widget.CheckBox ageLimitCheck
            , android.widget.CheckBox marketingAgreeCheck
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.privacyCheck = privacyCheck;
        this.termsOfServiceCheck = termsOfServiceCheck;
        this.ageLimitCheck = ageLimitCheck;
        this.marketingAgreeCheck = marketingAgreeCheck;
    }

    public abstract void setIsSignUp(boolean IsSignUp);

    public boolean getIsSignUp() {
        return mIsSignUp;
    }

    public abstract void setSwitchChanged(@Nullable java.lang.Object SwitchChanged);

    @Nullable
    public java.lang.Object getSwitchChanged() {
        return mSwitchChanged;
    }

    public abstract void setTermUserModel(@Nullable java.lang.Object TermUserModel);

    @Nullable
    public java.lang.Object getTermUserModel() {
        return mTermUserModel;
    }

    @NonNull
    public static ComponentTermsAgreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ComponentTermsAgreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ComponentTermsAgreeBinding>inflateInternal(inflater, R.layout.component_terms_agree, root, attachToRoot, component);
    }

    @NonNull
    public static ComponentTermsAgreeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ComponentTermsAgreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ComponentTermsAgreeBinding>inflateInternal(inflater, R.layout.component_terms_agree, null, false, component);
    }

    public static ComponentTermsAgreeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ComponentTermsAgreeBinding bind(@NonNull View view, @Nullable Object component) {
        return (ComponentTermsAgreeBinding) bind(component, view, R.layout.component_terms_agree);
    }
}
