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

public abstract class ItemKeyvisualBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView TVGenre;
    @NonNull
    public final android.widget.ImageView chapterKeyvisualBg;
    @NonNull
    public final io.drasavia.library.view.image.FlexibleImageView chapterKeyvisualImage;
    @NonNull
    public final android.widget.LinearLayout chapterKeyvisualInfo;
    @NonNull
    public final android.widget.TextView chapterKeyvisualName;
    @NonNull
    public final android.widget.TextView chapterKeyvisualViewcount;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentConstraint;
    @Bindable
    protected java.lang.Object mContent;
    @Bindable
    protected java.lang.Object mData;

    protected ItemKeyvisualBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView TVGenre
            , android.widget.ImageView chapterKeyvisualBg
            , io.drasavia.library.view.image.FlexibleImageView chapterKeyvisualImage
            , android.widget.LinearLayout chapterKeyvisualInfo
            , android.widget.TextView chapterKeyvisualName
            , android.widget.TextView chapterKeyvisualViewcount
            , androidx.constraintlayout.widget.ConstraintLayout contentConstraint
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.TVGenre = TVGenre;
        this.chapterKeyvisualBg = chapterKeyvisualBg;
        this.chapterKeyvisualImage = chapterKeyvisualImage;
        this.chapterKeyvisualInfo = chapterKeyvisualInfo;
        this.chapterKeyvisualName = chapterKeyvisualName;
        this.chapterKeyvisualViewcount = chapterKeyvisualViewcount;
        this.contentConstraint = contentConstraint;
    }

    public abstract void setContent(@Nullable java.lang.Object Content);

    @Nullable
    public java.lang.Object getContent() {
        return mContent;
    }

    public abstract void setData(@Nullable java.lang.Object Data);

    @Nullable
    public java.lang.Object getData() {
        return mData;
    }

    @NonNull
    public static ItemKeyvisualBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemKeyvisualBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemKeyvisualBinding>inflateInternal(inflater, R.layout.item_keyvisual, root, attachToRoot, component);
    }

    @NonNull
    public static ItemKeyvisualBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemKeyvisualBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemKeyvisualBinding>inflateInternal(inflater, R.layout.item_keyvisual, null, false, component);
    }

    public static ItemKeyvisualBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemKeyvisualBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemKeyvisualBinding) bind(component, view, R.layout.item_keyvisual);
    }
}
