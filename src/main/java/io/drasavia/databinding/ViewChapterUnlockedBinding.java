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
    public final androidx.recyclerview.widget.RecyclerView recyclerview;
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
    public final android.widget.TextView unlockedSelectAmout;
    @NonNull
    public final android.widget.FrameLayout unlockedSingleLayout;
    @NonNull
    public final android.widget.TextView unlockedTicket;
    @NonNull
    public final android.widget.FrameLayout unlockedTopBorder;
    @NonNull
    public final android.widget.LinearLayout unlockedBtnPurchaseLayout;
    @NonNull
    public final android.widget.TextView unlockedBtnPurchase;
    @NonNull
    public final android.widget.TextView unlockedBtnCoinback;
    @NonNull
    public final android.widget.RelativeLayout unlockedBtnRentalAd;
    @NonNull
    public final android.widget.TextView unlockedBtnRentalAdText;
    @NonNull
    public final android.widget.TextView unlockedBtnRentalCoin;
    @NonNull
    public final android.widget.RelativeLayout unlockedBtnRentalFree;
    @NonNull
    public final android.widget.TextView unlockedBtnRentalFreeText;
    @NonNull
    public final android.widget.TextView unlockedBtnTrial;
    @NonNull
    public final android.widget.TextView unlockedBtnAll;
    @NonNull
    public final android.widget.LinearLayout unlockedTopLayout;
    @NonNull
    public final android.widget.ImageView btnClose;
    @Bindable
    protected java.lang.Object mData;
    @Bindable
    protected java.lang.Object mInventory;

    protected ViewChapterUnlockedBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.recyclerview.widget.RecyclerView recyclerview
            , android.widget.FrameLayout unlockOfferwallLayout
            , android.widget.FrameLayout unlockSignUpBtn
            , android.widget.FrameLayout unlockSignUpLayout
            , android.widget.TextView unlockSignUpText
            , android.widget.FrameLayout unlockedBg
            , android.widget.FrameLayout unlockedCellImageview
            , android.widget.FrameLayout unlockedDialog
            , android.widget.TextView unlockedSelectAmout
            , android.widget.FrameLayout unlockedSingleLayout
            , android.widget.TextView unlockedTicket
            , android.widget.FrameLayout unlockedTopBorder
            , android.widget.LinearLayout unlockedBtnPurchaseLayout
            , android.widget.TextView unlockedBtnPurchase
            , android.widget.TextView unlockedBtnCoinback
            , android.widget.RelativeLayout unlockedBtnRentalAd
            , android.widget.TextView unlockedBtnRentalAdText
            , android.widget.TextView unlockedBtnRentalCoin
            , android.widget.RelativeLayout unlockedBtnRentalFree
            , android.widget.TextView unlockedBtnRentalFreeText
            , android.widget.TextView unlockedBtnTrial
            , android.widget.TextView unlockedBtnAll
            , android.widget.LinearLayout unlockedTopLayout
            , android.widget.ImageView btnClose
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
        this.unlockedBtnPurchaseLayout = unlockedBtnPurchaseLayout;
        this.unlockedBtnPurchase = unlockedBtnPurchase;
        this.unlockedBtnCoinback = unlockedBtnCoinback;
        this.unlockedBtnRentalAd = unlockedBtnRentalAd;
        this.unlockedBtnRentalAdText = unlockedBtnRentalAdText;
        this.unlockedBtnRentalCoin = unlockedBtnRentalCoin;
        this.unlockedBtnRentalFree = unlockedBtnRentalFree;
        this.unlockedBtnRentalFreeText = unlockedBtnRentalFreeText;
        this.unlockedBtnTrial = unlockedBtnTrial;
        this.unlockedBtnAll = unlockedBtnAll;
        this.unlockedTopLayout = unlockedTopLayout;
        this.btnClose = btnClose;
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
