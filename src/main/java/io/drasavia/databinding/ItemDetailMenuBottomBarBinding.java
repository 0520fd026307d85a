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

public abstract class ItemDetailMenuBottomBarBinding extends ViewDataBinding {

    protected ItemDetailMenuBottomBarBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemDetailMenuBottomBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemDetailMenuBottomBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemDetailMenuBottomBarBinding>inflateInternal(inflater, R.layout.item_detail_menu_bottom_bar, root, attachToRoot, component);
    }

    @NonNull
    public static ItemDetailMenuBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemDetailMenuBottomBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemDetailMenuBottomBarBinding>inflateInternal(inflater, R.layout.item_detail_menu_bottom_bar, null, false, component);
    }

    public static ItemDetailMenuBottomBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemDetailMenuBottomBarBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemDetailMenuBottomBarBinding) bind(component, view, R.layout.item_detail_menu_bottom_bar);
    }
}
