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

public abstract class ComponentIdpIconListBinding extends ViewDataBinding {

    protected ComponentIdpIconListBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ComponentIdpIconListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ComponentIdpIconListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ComponentIdpIconListBinding>inflateInternal(inflater, R.layout.component_idp_icon_list, root, attachToRoot, component);
    }

    @NonNull
    public static ComponentIdpIconListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ComponentIdpIconListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ComponentIdpIconListBinding>inflateInternal(inflater, R.layout.component_idp_icon_list, null, false, component);
    }

    public static ComponentIdpIconListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ComponentIdpIconListBinding bind(@NonNull View view, @Nullable Object component) {
        return (ComponentIdpIconListBinding) bind(component, view, R.layout.component_idp_icon_list);
    }
}
