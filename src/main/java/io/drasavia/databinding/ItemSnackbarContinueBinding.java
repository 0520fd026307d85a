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

public abstract class ItemSnackbarContinueBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView snackbarComicChapter;
    @NonNull
    public final android.widget.TextView snackbarComicChapterPrefix;
    @NonNull
    public final android.widget.TextView snackbarComicChapterSuffix;
    @NonNull
    public final android.widget.FrameLayout snackbarComicRoundimage;
    @NonNull
    public final android.widget.TextView snackbarComicTitle;
    @Bindable
    protected java.lang.Object mChapter;

    protected ItemSnackbarContinueBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView snackbarComicChapter
            , android.widget.TextView snackbarComicChapterPrefix
            , android.widget.TextView snackbarComicChapterSuffix
            , android.widget.FrameLayout snackbarComicRoundimage
            , android.widget.TextView snackbarComicTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.snackbarComicChapter = snackbarComicChapter;
        this.snackbarComicChapterPrefix = snackbarComicChapterPrefix;
        this.snackbarComicChapterSuffix = snackbarComicChapterSuffix;
        this.snackbarComicRoundimage = snackbarComicRoundimage;
        this.snackbarComicTitle = snackbarComicTitle;
    }

    public abstract void setChapter(@Nullable java.lang.Object Chapter);

    @Nullable
    public java.lang.Object getChapter() {
        return mChapter;
    }

    @NonNull
    public static ItemSnackbarContinueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSnackbarContinueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemSnackbarContinueBinding>inflateInternal(inflater, R.layout.item_snackbar_continue, root, attachToRoot, component);
    }

    @NonNull
    public static ItemSnackbarContinueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSnackbarContinueBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemSnackbarContinueBinding>inflateInternal(inflater, R.layout.item_snackbar_continue, null, false, component);
    }

    public static ItemSnackbarContinueBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSnackbarContinueBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemSnackbarContinueBinding) bind(component, view, R.layout.item_snackbar_continue);
    }
}
