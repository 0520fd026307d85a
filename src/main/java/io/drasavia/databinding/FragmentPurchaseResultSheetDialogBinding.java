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

public abstract class FragmentPurchaseResultSheetDialogBinding extends ViewDataBinding {

    protected FragmentPurchaseResultSheetDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentPurchaseResultSheetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPurchaseResultSheetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentPurchaseResultSheetDialogBinding>inflateInternal(inflater, R.layout.fragment_purchase_result_sheet_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentPurchaseResultSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPurchaseResultSheetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentPurchaseResultSheetDialogBinding>inflateInternal(inflater, R.layout.fragment_purchase_result_sheet_dialog, null, false, component);
    }

    public static FragmentPurchaseResultSheetDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPurchaseResultSheetDialogBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentPurchaseResultSheetDialogBinding) bind(component, view, R.layout.fragment_purchase_result_sheet_dialog);
    }
}
