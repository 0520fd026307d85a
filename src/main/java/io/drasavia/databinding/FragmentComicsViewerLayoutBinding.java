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

public abstract class FragmentComicsViewerLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout pagerLayout;
    @NonNull
    public final com.google.android.material.progressindicator.LinearProgressIndicator progressIndicator;
    @NonNull
    public final android.widget.TextView progressPercent;
    @NonNull
    public final io.drasavia.ui.chapter.contentviewer.controller.TouchImageView imageView;

    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;
    @NonNull
    public final io.drasavia.ui.chapter.contentviewer.item.magazine.MagazineViewMenuBar magazineMenuView;
    protected FragmentComicsViewerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.FrameLayout pagerLayout
            , com.google.android.material.progressindicator.LinearProgressIndicator progressIndicator
            , android.widget.TextView progressPercent
            , io.drasavia.ui.chapter.contentviewer.controller.TouchImageView imageView
            , androidx.viewpager2.widget.ViewPager2 viewPager
            , io.drasavia.ui.chapter.contentviewer.item.magazine.MagazineViewMenuBar magazineMenuView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pagerLayout = pagerLayout;
        this.progressIndicator = progressIndicator;
        this.progressPercent = progressPercent;
        this.imageView = imageView;
        this.viewPager = viewPager;
        this.magazineMenuView = magazineMenuView;
    }

    @NonNull
    public static FragmentComicsViewerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentComicsViewerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentComicsViewerLayoutBinding>inflateInternal(inflater, R.layout.fragment_comics_viewer_layout, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentComicsViewerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentComicsViewerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentComicsViewerLayoutBinding>inflateInternal(inflater, R.layout.fragment_comics_viewer_layout, null, false, component);
    }

    public static FragmentComicsViewerLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentComicsViewerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentComicsViewerLayoutBinding) bind(component, view, R.layout.fragment_comics_viewer_layout);
    }
}
