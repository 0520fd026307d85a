/*
 * Declares the typed view references and the bindable ChapterItem for the item_detail_menu_bar
 * layout, leaving setData to a concrete subclass. The static inflate and bind overloads are entry
 * points: the short ones fill in DataBindingUtil's default component and delegate to the
 * deprecated overloads, which call ViewDataBinding.inflateInternal or bind with this layout's
 * resource id. The resulting binding exposes each view directly and its chapter through getData.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import io.drasavia.model.item.ChapterItem;

public abstract class ItemDetailMenuBarBinding extends ViewDataBinding {
    /**
     * Holds the chapter last passed to setData; getData returns it and may be null.
     */
    @Bindable
    public ChapterItem mData;

    /**
     * Assigned once in the constructor and never reassigned, so a view reference stays fixed for
     * the life of the binding.
     */
    public final RelativeLayout detailMenuFastscroll;
    public final ImageView detailMenuFastscrollCurrent;
    public final TextView detailMenuFastscrollPosition;
    public final View divider;
    public final LinearLayout openComment;
    public final ImageView viewerMenuBottomComment;
    public final TextView viewerMenuBottomCommentCount;
    public final RelativeLayout viewerMenuBottomLayout;
    public final ImageView viewerMenuBottomNextImg;
    public final TextView viewerMenuBottomNextText;
    public final ImageView viewerMenuBottomPrevImg;
    public final TextView viewerMenuBottomPrevText;
    public final ImageView viewerMenuTopBack;
    public final TextView viewerMenuTopChapterTitle;
    public final RelativeLayout viewerMenuTopLayout;
    public final ImageView viewerMenuTopSubscribed;
    public final LinearLayout viewerNextLayout;
    public final LinearLayout viewerPrevLayout;

    /**
     * Subclasses must pass the views in exactly this parameter order, or fields will hold the
     * wrong views, or fail a cast; _localFieldCount goes straight to ViewDataBinding.
     */
    public ItemDetailMenuBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout detailMenuFastscroll
        , ImageView detailMenuFastscrollCurrent
        , TextView detailMenuFastscrollPosition
        , View divider
        , LinearLayout openComment
        , ImageView viewerMenuBottomComment
        , TextView viewerMenuBottomCommentCount
        , RelativeLayout viewerMenuBottomLayout
        , ImageView viewerMenuBottomNextImg
        , TextView viewerMenuBottomNextText
        , ImageView viewerMenuBottomPrevImg
        , TextView viewerMenuBottomPrevText
        , ImageView viewerMenuTopBack
        , TextView viewerMenuTopChapterTitle
        , RelativeLayout viewerMenuTopLayout
        , ImageView viewerMenuTopSubscribed
        , LinearLayout viewerNextLayout
        , LinearLayout viewerPrevLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.detailMenuFastscroll = detailMenuFastscroll;
        this.detailMenuFastscrollCurrent = detailMenuFastscrollCurrent;
        this.detailMenuFastscrollPosition = detailMenuFastscrollPosition;
        this.divider = divider;
        this.openComment = openComment;
        this.viewerMenuBottomComment = viewerMenuBottomComment;
        this.viewerMenuBottomCommentCount = viewerMenuBottomCommentCount;
        this.viewerMenuBottomLayout = viewerMenuBottomLayout;
        this.viewerMenuBottomNextImg = viewerMenuBottomNextImg;
        this.viewerMenuBottomNextText = viewerMenuBottomNextText;
        this.viewerMenuBottomPrevImg = viewerMenuBottomPrevImg;
        this.viewerMenuBottomPrevText = viewerMenuBottomPrevText;
        this.viewerMenuTopBack = viewerMenuTopBack;
        this.viewerMenuTopChapterTitle = viewerMenuTopChapterTitle;
        this.viewerMenuTopLayout = viewerMenuTopLayout;
        this.viewerMenuTopSubscribed = viewerMenuTopSubscribed;
        this.viewerNextLayout = viewerNextLayout;
        this.viewerPrevLayout = viewerPrevLayout;
    }

    /**
     * Subclasses implement this to store the chapter and schedule a rebind of the views that
     * depend on it.
     */
    public abstract void setData(@Nullable io.drasavia.model.item.ChapterItem Data);

    @Nullable
    public io.drasavia.model.item.ChapterItem getData() {
        return mData;
    }

    @NonNull
    public static ItemDetailMenuBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemDetailMenuBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static ItemDetailMenuBarBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static ItemDetailMenuBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ItemDetailMenuBarBinding>inflateInternal(inflater, io.drasavia.R.layout.item_detail_menu_bar, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ItemDetailMenuBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ItemDetailMenuBarBinding>inflateInternal(inflater, io.drasavia.R.layout.item_detail_menu_bar, null, false, bindingComponent);
    }
    @Deprecated
    public static ItemDetailMenuBarBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemDetailMenuBarBinding)bind(bindingComponent, view, io.drasavia.R.layout.item_detail_menu_bar);
    }
}
