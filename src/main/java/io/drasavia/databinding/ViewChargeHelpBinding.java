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

public abstract class ViewChargeHelpBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout chargeHelpClose;
    @NonNull
    public final android.widget.TextView howToRentalForFreeText;

    protected ViewChargeHelpBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.FrameLayout chargeHelpClose
            , android.widget.TextView howToRentalForFreeText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chargeHelpClose = chargeHelpClose;
        this.howToRentalForFreeText = howToRentalForFreeText;
    }

    @NonNull
    public static ViewChargeHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewChargeHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewChargeHelpBinding>inflateInternal(inflater, R.layout.view_charge_help, root, attachToRoot, component);
    }

    @NonNull
    public static ViewChargeHelpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewChargeHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewChargeHelpBinding>inflateInternal(inflater, R.layout.view_charge_help, null, false, component);
    }

    public static ViewChargeHelpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewChargeHelpBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewChargeHelpBinding) bind(component, view, R.layout.view_charge_help);
    }
}
