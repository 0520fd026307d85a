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

public abstract class ViewAuthorCommentBannerBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView authorCommentBodyScrollView;
    @NonNull
    public final android.widget.ImageView commentsImage;
    @NonNull
    public final android.widget.ImageView viewerBottomBanner;
    @Bindable
    protected java.lang.Object mIsComic;

    @Bindable
    protected java.lang.Object mIsLandscape;

    @Bindable
    protected java.lang.Object mAuthorRole;

    @Bindable
    protected java.lang.Object mAuthorComment;

    @Bindable
    protected java.lang.Object mBannerItem;

    protected ViewAuthorCommentBannerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView authorCommentBodyScrollView
            , android.widget.ImageView commentsImage
            , android.widget.ImageView viewerBottomBanner
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.authorCommentBodyScrollView = authorCommentBodyScrollView;
        this.commentsImage = commentsImage;
        this.viewerBottomBanner = viewerBottomBanner;
    }

    public abstract void setIsComic(@Nullable java.lang.Object IsComic);

    @Nullable
    public java.lang.Object getIsComic() {
        return mIsComic;
    }

    public abstract void setIsLandscape(@Nullable java.lang.Object IsLandscape);

    @Nullable
    public java.lang.Object getIsLandscape() {
        return mIsLandscape;
    }

    public abstract void setAuthorRole(@Nullable java.lang.Object AuthorRole);

    @Nullable
    public java.lang.Object getAuthorRole() {
        return mAuthorRole;
    }

    public abstract void setAuthorComment(@Nullable java.lang.Object AuthorComment);

    @Nullable
    public java.lang.Object getAuthorComment() {
        return mAuthorComment;
    }

    public abstract void setBannerItem(@Nullable java.lang.Object BannerItem);

    @Nullable
    public java.lang.Object getBannerItem() {
        return mBannerItem;
    }

    @NonNull
    public static ViewAuthorCommentBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewAuthorCommentBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewAuthorCommentBannerBinding>inflateInternal(inflater, R.layout.view_author_comment_banner, root, attachToRoot, component);
    }

    @NonNull
    public static ViewAuthorCommentBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewAuthorCommentBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewAuthorCommentBannerBinding>inflateInternal(inflater, R.layout.view_author_comment_banner, null, false, component);
    }

    public static ViewAuthorCommentBannerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewAuthorCommentBannerBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewAuthorCommentBannerBinding) bind(component, view, R.layout.view_author_comment_banner);
    }
}
