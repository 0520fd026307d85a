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

public abstract class ItemBottomSheetDialogBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.TextView textView;

    protected ItemBottomSheetDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView icon
            , android.widget.TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.textView = textView;
    }

    @NonNull
    public static ItemBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemBottomSheetDialogBinding>inflateInternal(inflater, R.layout.item_bottom_sheet_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static ItemBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemBottomSheetDialogBinding>inflateInternal(inflater, R.layout.item_bottom_sheet_dialog, null, false, component);
    }

    public static ItemBottomSheetDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBottomSheetDialogBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemBottomSheetDialogBinding) bind(component, view, R.layout.item_bottom_sheet_dialog);
    }
}
