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

public abstract class ItemComicViewerTailBinding extends ViewDataBinding {
    @NonNull
    public final io.drasavia.ui.chapter.contentviewer.view.AuthorCommentView authorCommentView;
    @NonNull
    public final android.widget.FrameLayout detaiTailRecommendLayout;
    @NonNull
    public final android.widget.FrameLayout detailTailAdNativeLayout;
    @NonNull
    public final android.widget.TextView nextComicActionButton;
    @NonNull
    public final io.drasavia.library.view.image.RoundImageView nextComicThumb;
    @NonNull
    public final androidx.compose.ui.platform.ComposeView overscrollComposeView;
    @NonNull
    public final android.widget.FrameLayout viewerComicReport;
    @Bindable
    protected java.lang.Object mChapterItem;
    @Bindable
    protected boolean mIsOverScroll;

    protected ItemComicViewerTailBinding(Object _bindingComponent, View _root, int _localFieldCount
            , io.drasavia.ui.chapter.contentviewer.view.AuthorCommentView authorCommentView
            , android.widget.FrameLayout detaiTailRecommendLayout
            , android.widget.FrameLayout detailTailAdNativeLayout
            , android.widget.TextView nextComicActionButton
            , io.drasavia.library.view.image.RoundImageView nextComicThumb
            , androidx.compose.ui.platform.ComposeView overscrollComposeView
            , android.widget.FrameLayout viewerComicReport
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.authorCommentView = authorCommentView;
        this.detaiTailRecommendLayout = detaiTailRecommendLayout;
        this.detailTailAdNativeLayout = detailTailAdNativeLayout;
        this.nextComicActionButton = nextComicActionButton;
        this.nextComicThumb = nextComicThumb;
        this.overscrollComposeView = overscrollComposeView;
        this.viewerComicReport = viewerComicReport;
    }

    public abstract void setChapterItem(@Nullable java.lang.Object ChapterItem);

    @Nullable
    public java.lang.Object getChapterItem() {
        return mChapterItem;
    }

    public abstract void setIsOverScroll(boolean IsOverScroll);

    public boolean getIsOverScroll() {
        return mIsOverScroll;
    }

    @NonNull
    public static ItemComicViewerTailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemComicViewerTailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemComicViewerTailBinding>inflateInternal(inflater, R.layout.item_comic_viewer_tail, root, attachToRoot, component);
    }

    @NonNull
    public static ItemComicViewerTailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemComicViewerTailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemComicViewerTailBinding>inflateInternal(inflater, R.layout.item_comic_viewer_tail, null, false, component);
    }

    public static ItemComicViewerTailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemComicViewerTailBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemComicViewerTailBinding) bind(component, view, R.layout.item_comic_viewer_tail);
    }
}
