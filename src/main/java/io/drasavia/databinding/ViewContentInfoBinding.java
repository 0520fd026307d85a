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

public abstract class ViewContentInfoBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.chip.ChipGroup contentInfoGenreLayout;
    @NonNull
    public final android.widget.ImageView contentInfoClose;
    @NonNull
    public final android.widget.TextView contentInfoUpdate;
    @Bindable
    protected io.drasavia.model.item.ContentItem mData;

    protected ViewContentInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.google.android.material.chip.ChipGroup contentInfoGenreLayout
            , android.widget.ImageView contentInfoClose
            , android.widget.TextView contentInfoUpdate
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentInfoGenreLayout = contentInfoGenreLayout;
        this.contentInfoClose = contentInfoClose;
        this.contentInfoUpdate = contentInfoUpdate;
    }

    public abstract void setData(@Nullable io.drasavia.model.item.ContentItem Data);

    @Nullable
    public io.drasavia.model.item.ContentItem getData() {
        return mData;
    }

    @NonNull
    public static ViewContentInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewContentInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewContentInfoBinding>inflateInternal(inflater, R.layout.view_content_info, root, attachToRoot, component);
    }

    @NonNull
    public static ViewContentInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewContentInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewContentInfoBinding>inflateInternal(inflater, R.layout.view_content_info, null, false, component);
    }

    public static ViewContentInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewContentInfoBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewContentInfoBinding) bind(component, view, R.layout.view_content_info);
    }
}
