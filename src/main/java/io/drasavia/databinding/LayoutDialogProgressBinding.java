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

public abstract class LayoutDialogProgressBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView progressClose;

    protected LayoutDialogProgressBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView progressClose
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressClose = progressClose;
    }

    @NonNull
    public static LayoutDialogProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutDialogProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutDialogProgressBinding>inflateInternal(inflater, R.layout.layout_dialog_progress, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutDialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutDialogProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LayoutDialogProgressBinding>inflateInternal(inflater, R.layout.layout_dialog_progress, null, false, component);
    }

    public static LayoutDialogProgressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutDialogProgressBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutDialogProgressBinding) bind(component, view, R.layout.layout_dialog_progress);
    }
}
