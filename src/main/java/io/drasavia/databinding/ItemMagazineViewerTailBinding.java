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

public abstract class ItemMagazineViewerTailBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView lastMainMessage;
    @NonNull
    public final io.drasavia.library.view.image.RoundImageView nextComicThumb;
    @NonNull
    public final android.widget.FrameLayout nextMagazineActionButton;
    @NonNull
    public final io.drasavia.library.view.image.RoundImageView nextMagazineThumb;
    @NonNull
    public final android.widget.FrameLayout viewerMagazineIssueText;
    @NonNull
    public final android.widget.FrameLayout viewerMagazineReport;
    @NonNull
    public final android.widget.FrameLayout viewerRecommendLayout;
    @NonNull
    public final android.widget.LinearLayout nextVerticalLayout;
    @Bindable
    protected java.lang.Object mChapterItem;
    @Bindable
    protected boolean mIsLandscape;
    @Bindable
    protected boolean mIsMagazineContent;
    @Bindable
    protected boolean mIsOverScroll;
    @Bindable
    protected boolean mIsTrial;
    @Bindable
    protected boolean mIsUpperOS;

    protected ItemMagazineViewerTailBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView lastMainMessage
            , io.drasavia.library.view.image.RoundImageView nextComicThumb
            , android.widget.FrameLayout nextMagazineActionButton
            , io.drasavia.library.view.image.RoundImageView nextMagazineThumb
            , android.widget.FrameLayout viewerMagazineIssueText
            , android.widget.FrameLayout viewerMagazineReport
            , android.widget.FrameLayout viewerRecommendLayout
            , android.widget.LinearLayout nextVerticalLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lastMainMessage = lastMainMessage;
        this.nextComicThumb = nextComicThumb;
        this.nextMagazineActionButton = nextMagazineActionButton;
        this.nextMagazineThumb = nextMagazineThumb;
        this.viewerMagazineIssueText = viewerMagazineIssueText;
        this.viewerMagazineReport = viewerMagazineReport;
        this.viewerRecommendLayout = viewerRecommendLayout;
        this.nextVerticalLayout = nextVerticalLayout;
    }

    public abstract void setChapterItem(@Nullable java.lang.Object ChapterItem);

    @Nullable
    public java.lang.Object getChapterItem() {
        return mChapterItem;
    }

    public abstract void setIsLandscape(boolean IsLandscape);

    public boolean getIsLandscape() {
        return mIsLandscape;
    }

    public abstract void setIsMagazineContent(boolean IsMagazineContent);

    public boolean getIsMagazineContent() {
        return mIsMagazineContent;
    }

    public abstract void setIsOverScroll(boolean IsOverScroll);

    public boolean getIsOverScroll() {
        return mIsOverScroll;
    }

    public abstract void setIsTrial(boolean IsTrial);

    public boolean getIsTrial() {
        return mIsTrial;
    }

    public abstract void setIsUpperOS(boolean IsUpperOS);

    public boolean getIsUpperOS() {
        return mIsUpperOS;
    }

    @NonNull
    public static ItemMagazineViewerTailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMagazineViewerTailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMagazineViewerTailBinding>inflateInternal(inflater, R.layout.item_magazine_viewer_tail, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMagazineViewerTailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMagazineViewerTailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemMagazineViewerTailBinding>inflateInternal(inflater, R.layout.item_magazine_viewer_tail, null, false, component);
    }

    public static ItemMagazineViewerTailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMagazineViewerTailBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemMagazineViewerTailBinding) bind(component, view, R.layout.item_magazine_viewer_tail);
    }
}
