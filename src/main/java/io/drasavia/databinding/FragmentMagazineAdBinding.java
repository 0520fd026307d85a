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

public abstract class FragmentMagazineAdBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout magazineAdNativeLayout;
    protected FragmentMagazineAdBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.FrameLayout magazineAdNativeLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.magazineAdNativeLayout = magazineAdNativeLayout;
    }

    @NonNull
    public static FragmentMagazineAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMagazineAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentMagazineAdBinding>inflateInternal(inflater, R.layout.fragment_magazine_ad, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMagazineAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMagazineAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentMagazineAdBinding>inflateInternal(inflater, R.layout.fragment_magazine_ad, null, false, component);
    }

    public static FragmentMagazineAdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMagazineAdBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentMagazineAdBinding) bind(component, view, R.layout.fragment_magazine_ad);
    }
}
