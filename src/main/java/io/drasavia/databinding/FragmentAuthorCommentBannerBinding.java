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

public abstract class FragmentAuthorCommentBannerBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout authorCommentsViewRoot;
    @NonNull
    public final io.drasavia.ui.chapter.contentviewer.view.AuthorCommentView authorCommentView;
    protected FragmentAuthorCommentBannerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.FrameLayout authorCommentsViewRoot
            , io.drasavia.ui.chapter.contentviewer.view.AuthorCommentView authorCommentView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.authorCommentsViewRoot = authorCommentsViewRoot;
        this.authorCommentView = authorCommentView;
    }

    @NonNull
    public static FragmentAuthorCommentBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAuthorCommentBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentAuthorCommentBannerBinding>inflateInternal(inflater, R.layout.fragment_author_comment_banner, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentAuthorCommentBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAuthorCommentBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentAuthorCommentBannerBinding>inflateInternal(inflater, R.layout.fragment_author_comment_banner, null, false, component);
    }

    public static FragmentAuthorCommentBannerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAuthorCommentBannerBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentAuthorCommentBannerBinding) bind(component, view, R.layout.fragment_author_comment_banner);
    }
}
