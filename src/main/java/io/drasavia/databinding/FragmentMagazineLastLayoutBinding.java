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

public abstract class FragmentMagazineLastLayoutBinding extends ViewDataBinding {

    @NonNull
    public final io.drasavia.ui.chapter.contentviewer.item.magazine.MagazineViewerTailLayout lastViewLayout;
    protected FragmentMagazineLastLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , io.drasavia.ui.chapter.contentviewer.item.magazine.MagazineViewerTailLayout lastViewLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lastViewLayout = lastViewLayout;
    }

    @NonNull
    public static FragmentMagazineLastLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMagazineLastLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentMagazineLastLayoutBinding>inflateInternal(inflater, R.layout.fragment_magazine_last_layout, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMagazineLastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMagazineLastLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentMagazineLastLayoutBinding>inflateInternal(inflater, R.layout.fragment_magazine_last_layout, null, false, component);
    }

    public static FragmentMagazineLastLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMagazineLastLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentMagazineLastLayoutBinding) bind(component, view, R.layout.fragment_magazine_last_layout);
    }
}
