package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasavia.R;
import io.drasavia.ui.main.account.puchasecoin.item.OnItemTypeClickListener;

public abstract class FragmentPurchaseResultSheetDialogBinding extends ViewDataBinding {

    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final TextView signInBtn;
    @NonNull
    public final TextView signUpBtn;
    @NonNull
    public final TextView stateDescription;
    @NonNull
    public final TextView stateTitle;

    @Bindable
    protected OnItemTypeClickListener mOnItemClick;

    protected FragmentPurchaseResultSheetDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView closeImage
        , TextView signInBtn
        , TextView signUpBtn
        , TextView stateDescription
        , TextView stateTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeImage = closeImage;
        this.signInBtn = signInBtn;
        this.signUpBtn = signUpBtn;
        this.stateDescription = stateDescription;
        this.stateTitle = stateTitle;
    }

    public abstract void setOnItemClick(@Nullable OnItemTypeClickListener onItemClick);

    @Nullable
    public OnItemTypeClickListener getOnItemClick() {
        return mOnItemClick;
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
