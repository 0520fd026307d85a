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

public abstract class FragmentMaintenanceBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout emptyview;
    @NonNull
    public final android.widget.TextView emptyCaption;
    @NonNull
    public final android.widget.TextView emptyDescription;
    @NonNull
    public final android.widget.ImageView emptyIcon;
    @NonNull
    public final android.widget.TextView emptyUtilTime;

    protected FragmentMaintenanceBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.FrameLayout emptyview
            , android.widget.TextView emptyCaption
            , android.widget.TextView emptyDescription
            , android.widget.ImageView emptyIcon
            , android.widget.TextView emptyUtilTime
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyview = emptyview;
        this.emptyCaption = emptyCaption;
        this.emptyDescription = emptyDescription;
        this.emptyIcon = emptyIcon;
        this.emptyUtilTime = emptyUtilTime;
    }

    @NonNull
    public static FragmentMaintenanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMaintenanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentMaintenanceBinding>inflateInternal(inflater, R.layout.fragment_maintenance, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMaintenanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentMaintenanceBinding>inflateInternal(inflater, R.layout.fragment_maintenance, null, false, component);
    }

    public static FragmentMaintenanceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMaintenanceBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentMaintenanceBinding) bind(component, view, R.layout.fragment_maintenance);
    }
}
