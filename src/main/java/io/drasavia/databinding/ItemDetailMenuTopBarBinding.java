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

public abstract class ItemDetailMenuTopBarBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.RelativeLayout viewerMenuTopLayout;
    @NonNull
    public final android.widget.ImageView viewerMenuTopBack;
    @NonNull
    public final android.widget.ImageView viewerMenuTopSubscribed;
    @Bindable
    protected java.lang.Object mData;

    protected ItemDetailMenuTopBarBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.RelativeLayout viewerMenuTopLayout
            , android.widget.ImageView viewerMenuTopBack
            , android.widget.ImageView viewerMenuTopSubscribed
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewerMenuTopLayout = viewerMenuTopLayout;
        this.viewerMenuTopBack = viewerMenuTopBack;
        this.viewerMenuTopSubscribed = viewerMenuTopSubscribed;
    }

    public abstract void setData(@Nullable java.lang.Object Data);

    @Nullable
    public java.lang.Object getData() {
        return mData;
    }

    @NonNull
    public static ItemDetailMenuTopBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemDetailMenuTopBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemDetailMenuTopBarBinding>inflateInternal(inflater, R.layout.item_detail_menu_top_bar, root, attachToRoot, component);
    }

    @NonNull
    public static ItemDetailMenuTopBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemDetailMenuTopBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemDetailMenuTopBarBinding>inflateInternal(inflater, R.layout.item_detail_menu_top_bar, null, false, component);
    }

    public static ItemDetailMenuTopBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemDetailMenuTopBarBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemDetailMenuTopBarBinding) bind(component, view, R.layout.item_detail_menu_top_bar);
    }
}
