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

public abstract class ItemMagazineDetailMenuBarBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout directionImage;
    @NonNull
    public final android.widget.TextView directionNotice;
    @NonNull
    public final android.widget.FrameLayout epubRotation;
    @NonNull
    public final android.widget.FrameLayout helpDirectionLayout;
    @NonNull
    public final android.widget.FrameLayout openComment;
    @NonNull
    public final android.widget.TextView storeDetailBottomCrosswise;
    @NonNull
    public final android.widget.FrameLayout storeDetailBottomLayoutSeekBar;
    @NonNull
    public final android.widget.TextView storeDetailBottomTvMaxPage;
    @NonNull
    public final android.widget.TextView storeDetailBottomTvPage;
    @NonNull
    public final android.widget.FrameLayout tocList;
    @NonNull
    public final android.widget.FrameLayout viewerMenuBottomLayout;
    @NonNull
    public final android.widget.FrameLayout viewerMenuBottomMainLayout;
    @NonNull
    public final android.widget.FrameLayout viewerMenuBottomNextImg;
    @NonNull
    public final android.widget.TextView viewerMenuBottomNextText;
    @NonNull
    public final android.widget.FrameLayout viewerMenuBottomPrevImg;
    @NonNull
    public final android.widget.TextView viewerMenuBottomPrevText;
    @NonNull
    public final android.widget.FrameLayout viewerMenuTopLayout;
    @NonNull
    public final android.widget.ImageView viewerMenuTopSubscribed;
    @NonNull
    public final android.widget.LinearLayout viewerNextLayout;
    @NonNull
    public final android.widget.LinearLayout viewerPrevLayout;
    @NonNull
    public final com.google.android.material.slider.Slider viewerSlider;
    @NonNull
    public final android.widget.ImageView viewerMenuTopBack;
    @NonNull
    public final android.widget.LinearLayout storeDetailBottomLayoutCrosswise;
    @NonNull
    public final android.widget.ImageView lotationImage;
    @Bindable
    protected boolean mIsTocData;

    @Bindable
    protected java.lang.Object mData;

    @Bindable
    protected java.lang.Object mChapterItem;

    @Bindable
    protected java.lang.Object mIsTrial;

    protected ItemMagazineDetailMenuBarBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.FrameLayout directionImage
            , android.widget.TextView directionNotice
            , android.widget.FrameLayout epubRotation
            , android.widget.FrameLayout helpDirectionLayout
            , android.widget.FrameLayout openComment
            , android.widget.TextView storeDetailBottomCrosswise
            , android.widget.FrameLayout storeDetailBottomLayoutSeekBar
            , android.widget.TextView storeDetailBottomTvMaxPage
            , android.widget.TextView storeDetailBottomTvPage
            , android.widget.FrameLayout tocList
            , android.widget.FrameLayout viewerMenuBottomLayout
            , android.widget.FrameLayout viewerMenuBottomMainLayout
            , android.widget.FrameLayout viewerMenuBottomNextImg
            , android.widget.TextView viewerMenuBottomNextText
            , android.widget.FrameLayout viewerMenuBottomPrevImg
            , android.widget.TextView viewerMenuBottomPrevText
            , android.widget.FrameLayout viewerMenuTopLayout
            , android.widget.ImageView viewerMenuTopSubscribed
            , android.widget.LinearLayout viewerNextLayout
            , android.widget.LinearLayout viewerPrevLayout
            , com.google.android.material.slider.Slider viewerSlider
            , android.widget.ImageView viewerMenuTopBack
            , android.widget.LinearLayout storeDetailBottomLayoutCrosswise
            , android.widget.ImageView lotationImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.directionImage = directionImage;
        this.directionNotice = directionNotice;
        this.epubRotation = epubRotation;
        this.helpDirectionLayout = helpDirectionLayout;
        this.openComment = openComment;
        this.storeDetailBottomCrosswise = storeDetailBottomCrosswise;
        this.storeDetailBottomLayoutSeekBar = storeDetailBottomLayoutSeekBar;
        this.storeDetailBottomTvMaxPage = storeDetailBottomTvMaxPage;
        this.storeDetailBottomTvPage = storeDetailBottomTvPage;
        this.tocList = tocList;
        this.viewerMenuBottomLayout = viewerMenuBottomLayout;
        this.viewerMenuBottomMainLayout = viewerMenuBottomMainLayout;
        this.viewerMenuBottomNextImg = viewerMenuBottomNextImg;
        this.viewerMenuBottomNextText = viewerMenuBottomNextText;
        this.viewerMenuBottomPrevImg = viewerMenuBottomPrevImg;
        this.viewerMenuBottomPrevText = viewerMenuBottomPrevText;
        this.viewerMenuTopLayout = viewerMenuTopLayout;
        this.viewerMenuTopSubscribed = viewerMenuTopSubscribed;
        this.viewerNextLayout = viewerNextLayout;
        this.viewerPrevLayout = viewerPrevLayout;
        this.viewerSlider = viewerSlider;
        this.viewerMenuTopBack = viewerMenuTopBack;
        this.storeDetailBottomLayoutCrosswise = storeDetailBottomLayoutCrosswise;
        this.lotationImage = lotationImage;
    }

    public abstract void setIsTocData(boolean IsTocData);

    public boolean getIsTocData() {
        return mIsTocData;
    }

    public abstract void setData(@Nullable java.lang.Object Data);

    @Nullable
    public java.lang.Object getData() {
        return mData;
    }

    public abstract void setChapterItem(@Nullable java.lang.Object ChapterItem);

    @Nullable
    public java.lang.Object getChapterItem() {
        return mChapterItem;
    }

    public abstract void setIsTrial(@Nullable java.lang.Object IsTrial);

    @Nullable
    public java.lang.Object getIsTrial() {
        return mIsTrial;
    }

    @NonNull
    public static ItemMagazineDetailMenuBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMagazineDetailMenuBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMagazineDetailMenuBarBinding>inflateInternal(inflater, R.layout.item_magazine_detail_menu_bar, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMagazineDetailMenuBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMagazineDetailMenuBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemMagazineDetailMenuBarBinding>inflateInternal(inflater, R.layout.item_magazine_detail_menu_bar, null, false, component);
    }

    public static ItemMagazineDetailMenuBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMagazineDetailMenuBarBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemMagazineDetailMenuBarBinding) bind(component, view, R.layout.item_magazine_detail_menu_bar);
    }
}
