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

public abstract class ItemImageviewBinding extends ViewDataBinding {
    @NonNull
    public final androidx.compose.ui.platform.ComposeView composeView;
    @NonNull
    public final android.widget.FrameLayout imageReloadBtn;
    @NonNull
    public final io.drasavia.ui.chapter.contentviewer.controller.TouchImageView imageView;

    protected ItemImageviewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.compose.ui.platform.ComposeView composeView
            , android.widget.FrameLayout imageReloadBtn
            , io.drasavia.ui.chapter.contentviewer.controller.TouchImageView imageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.composeView = composeView;
        this.imageReloadBtn = imageReloadBtn;
        this.imageView = imageView;
    }

    @NonNull
    public static ItemImageviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemImageviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemImageviewBinding>inflateInternal(inflater, R.layout.item_imageview, root, attachToRoot, component);
    }

    @NonNull
    public static ItemImageviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemImageviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemImageviewBinding>inflateInternal(inflater, R.layout.item_imageview, null, false, component);
    }

    public static ItemImageviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemImageviewBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemImageviewBinding) bind(component, view, R.layout.item_imageview);
    }
}
