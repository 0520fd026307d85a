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

public abstract class ViewHomeHorizontalBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView homeHorizontalAdditional;
    @NonNull
    public final android.widget.FrameLayout homeHorizontalBg;
    @NonNull
    public final android.widget.FrameLayout homeHorizontalMore;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView homeHorizontalRecyclerview;
    @NonNull
    public final android.widget.TextView homeHorizontalTitle;

    protected ViewHomeHorizontalBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView homeHorizontalAdditional
            , android.widget.FrameLayout homeHorizontalBg
            , android.widget.FrameLayout homeHorizontalMore
            , androidx.recyclerview.widget.RecyclerView homeHorizontalRecyclerview
            , android.widget.TextView homeHorizontalTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.homeHorizontalAdditional = homeHorizontalAdditional;
        this.homeHorizontalBg = homeHorizontalBg;
        this.homeHorizontalMore = homeHorizontalMore;
        this.homeHorizontalRecyclerview = homeHorizontalRecyclerview;
        this.homeHorizontalTitle = homeHorizontalTitle;
    }

    @NonNull
    public static ViewHomeHorizontalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewHomeHorizontalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewHomeHorizontalBinding>inflateInternal(inflater, R.layout.view_home_horizontal, root, attachToRoot, component);
    }

    @NonNull
    public static ViewHomeHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewHomeHorizontalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewHomeHorizontalBinding>inflateInternal(inflater, R.layout.view_home_horizontal, null, false, component);
    }

    public static ViewHomeHorizontalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewHomeHorizontalBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewHomeHorizontalBinding) bind(component, view, R.layout.view_home_horizontal);
    }
}
