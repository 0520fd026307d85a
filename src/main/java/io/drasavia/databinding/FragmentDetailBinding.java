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

public abstract class FragmentDetailBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout comicoviewMenuView;
    @NonNull
    public final android.widget.RelativeLayout detailMenuFastscroll;
    @NonNull
    public final android.widget.ImageView detailMenuFastscrollCurrent;
    @NonNull
    public final android.widget.TextView detailMenuFastscrollPosition;
    @NonNull
    public final android.widget.ImageView imageReloadBtn;
    @NonNull
    public final io.drasavia.ui.chapter.contentviewer.item.ComicViewMenuBottomBar menuBottomBar;
    @NonNull
    public final io.drasavia.ui.chapter.contentviewer.item.ComicViewMenuTopBar menuTopBar;
    @NonNull
    public final io.drasavia.ui.chapter.contentviewer.item.ComicViewerScrollView scrollView;
    @Bindable
    protected java.lang.Object mData;

    protected FragmentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.FrameLayout comicoviewMenuView
            , android.widget.RelativeLayout detailMenuFastscroll
            , android.widget.ImageView detailMenuFastscrollCurrent
            , android.widget.TextView detailMenuFastscrollPosition
            , android.widget.ImageView imageReloadBtn
            , io.drasavia.ui.chapter.contentviewer.item.ComicViewMenuBottomBar menuBottomBar
            , io.drasavia.ui.chapter.contentviewer.item.ComicViewMenuTopBar menuTopBar
            , io.drasavia.ui.chapter.contentviewer.item.ComicViewerScrollView scrollView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.comicoviewMenuView = comicoviewMenuView;
        this.detailMenuFastscroll = detailMenuFastscroll;
        this.detailMenuFastscrollCurrent = detailMenuFastscrollCurrent;
        this.detailMenuFastscrollPosition = detailMenuFastscrollPosition;
        this.imageReloadBtn = imageReloadBtn;
        this.menuBottomBar = menuBottomBar;
        this.menuTopBar = menuTopBar;
        this.scrollView = scrollView;
    }

    public abstract void setData(@Nullable java.lang.Object Data);

    @Nullable
    public java.lang.Object getData() {
        return mData;
    }

    @NonNull
    public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentDetailBinding>inflateInternal(inflater, R.layout.fragment_detail, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentDetailBinding>inflateInternal(inflater, R.layout.fragment_detail, null, false, component);
    }

    public static FragmentDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentDetailBinding) bind(component, view, R.layout.fragment_detail);
    }
}
