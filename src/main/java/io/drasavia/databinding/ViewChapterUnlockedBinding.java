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

public abstract class ViewChapterUnlockedBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout recyclerview;
    @NonNull
    public final android.widget.FrameLayout unlockOfferwallLayout;
    @NonNull
    public final android.widget.FrameLayout unlockSignUpBtn;
    @NonNull
    public final android.widget.FrameLayout unlockSignUpLayout;
    @NonNull
    public final android.widget.TextView unlockSignUpText;
    @NonNull
    public final android.widget.FrameLayout unlockedBg;
    @NonNull
    public final android.widget.FrameLayout unlockedCellImageview;
    @NonNull
    public final android.widget.FrameLayout unlockedDialog;
    @NonNull
    public final android.widget.FrameLayout unlockedSelectAmout;
    @NonNull
    public final android.widget.FrameLayout unlockedSingleLayout;
    @NonNull
    public final android.widget.FrameLayout unlockedTicket;
    @NonNull
    public final android.widget.FrameLayout unlockedTopBorder;
    @Bindable
    protected java.lang.Object mData;
    @Bindable
    protected java.lang.Object mInventory;

    protected ViewChapterUnlockedBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.FrameLayout recyclerview
            , android.widget.FrameLayout unlockOfferwallLayout
            , android.widget.FrameLayout unlockSignUpBtn
            , android.widget.FrameLayout unlockSignUpLayout
            , android.widget.TextView unlockSignUpText
            , android.widget.FrameLayout unlockedBg
            , android.widget.FrameLayout unlockedCellImageview
            , android.widget.FrameLayout unlockedDialog
            , android.widget.FrameLayout unlockedSelectAmout
            , android.widget.FrameLayout unlockedSingleLayout
            , android.widget.FrameLayout unlockedTicket
            , android.widget.FrameLayout unlockedTopBorder
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerview = recyclerview;
        this.unlockOfferwallLayout = unlockOfferwallLayout;
        this.unlockSignUpBtn = unlockSignUpBtn;
        this.unlockSignUpLayout = unlockSignUpLayout;
        this.unlockSignUpText = unlockSignUpText;
        this.unlockedBg = unlockedBg;
        this.unlockedCellImageview = unlockedCellImageview;
        this.unlockedDialog = unlockedDialog;
        this.unlockedSelectAmout = unlockedSelectAmout;
        this.unlockedSingleLayout = unlockedSingleLayout;
        this.unlockedTicket = unlockedTicket;
        this.unlockedTopBorder = unlockedTopBorder;
    }

    public abstract void setData(@Nullable java.lang.Object Data);

    @Nullable
    public java.lang.Object getData() {
        return mData;
    }

    public abstract void setInventory(@Nullable java.lang.Object Inventory);

    @Nullable
    public java.lang.Object getInventory() {
        return mInventory;
    }

    @NonNull
    public static ViewChapterUnlockedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewChapterUnlockedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewChapterUnlockedBinding>inflateInternal(inflater, R.layout.view_chapter_unlocked, root, attachToRoot, component);
    }

    @NonNull
    public static ViewChapterUnlockedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewChapterUnlockedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewChapterUnlockedBinding>inflateInternal(inflater, R.layout.view_chapter_unlocked, null, false, component);
    }

    public static ViewChapterUnlockedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewChapterUnlockedBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewChapterUnlockedBinding) bind(component, view, R.layout.view_chapter_unlocked);
    }
}
