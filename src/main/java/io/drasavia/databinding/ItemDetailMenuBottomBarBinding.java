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

    @NonNull
    public final android.widget.LinearLayout viewerMenuBottomLayout;
    @NonNull
    public final androidx.compose.ui.platform.ComposeView floatingMessage;
    @NonNull
    public final android.widget.LinearLayout openComment;
    @NonNull
    public final android.widget.LinearLayout viewerNextLayout;
    @NonNull
    public final android.widget.LinearLayout viewerPrevLayout;
    @Bindable
    protected java.lang.Object mData;

    protected ItemDetailMenuBottomBarBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.LinearLayout viewerMenuBottomLayout
            , androidx.compose.ui.platform.ComposeView floatingMessage
            , android.widget.LinearLayout openComment
            , android.widget.LinearLayout viewerNextLayout
            , android.widget.LinearLayout viewerPrevLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewerMenuBottomLayout = viewerMenuBottomLayout;
        this.floatingMessage = floatingMessage;
        this.openComment = openComment;
        this.viewerNextLayout = viewerNextLayout;
        this.viewerPrevLayout = viewerPrevLayout;
    }

    public abstract void setData(@Nullable java.lang.Object Data);

    @Nullable
    public java.lang.Object getData() {
        return mData;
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
