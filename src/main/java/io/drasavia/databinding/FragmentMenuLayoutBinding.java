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

public abstract class FragmentMenuLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView fragmentMenuLayout16;
    @NonNull
    public final android.widget.TextView btnCommentHistory;
    @NonNull
    public final android.widget.TextView btnHelp;
    @NonNull
    public final android.widget.TextView btnNews;
    @NonNull
    public final android.widget.FrameLayout fragmentMenuLayout25;
    @NonNull
    public final android.widget.TextView btnSettings;
    @NonNull
    public final android.widget.RelativeLayout coinExpireExplanation;
    @NonNull
    public final android.widget.ImageView fragmentMenuLayout19;
    @NonNull
    public final android.widget.LinearLayout fragmentMenuLayout17;
    @NonNull
    public final android.widget.TextView expireNotice;
    @NonNull
    public final android.widget.TextView freeCaption;
    @NonNull
    public final android.widget.TextView fragmentMenuLayout24;
    @NonNull
    public final android.widget.FrameLayout fragmentMenuLayout23;
    @NonNull
    public final android.widget.TextView fragmentMenuLayout22;
    @NonNull
    public final android.widget.FrameLayout fragmentMenuLayout21;
    @NonNull
    public final android.widget.LinearLayout guestSignLayout;
    @NonNull
    public final android.widget.TextView holdingCoins;
    @NonNull
    public final android.widget.TextView holdingTickets;
    @NonNull
    public final android.widget.TextView fragmentMenuLayout26;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout fragmentMenuLayout13;
    @NonNull
    public final android.widget.TextView nicknameValue;
    @NonNull
    public final android.widget.RelativeLayout fragmentMenuLayout18;
    @NonNull
    public final androidx.cardview.widget.CardView fragmentMenuLayout14;
    @NonNull
    public final android.widget.ImageView fragmentMenuLayout15;
    @NonNull
    public final android.widget.TextView purchasedCaption;
    @NonNull
    public final android.widget.ImageView fragmentMenuLayout20;
    @Bindable
    protected String mNickname;
    @Bindable
    protected io.drasavia.model.item.InventoryItem mData;
    @Bindable
    protected java.lang.Boolean mIsGuest;

    protected FragmentMenuLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView fragmentMenuLayout16
            , android.widget.TextView btnCommentHistory
            , android.widget.TextView btnHelp
            , android.widget.TextView btnNews
            , android.widget.FrameLayout fragmentMenuLayout25
            , android.widget.TextView btnSettings
            , android.widget.RelativeLayout coinExpireExplanation
            , android.widget.ImageView fragmentMenuLayout19
            , android.widget.LinearLayout fragmentMenuLayout17
            , android.widget.TextView expireNotice
            , android.widget.TextView freeCaption
            , android.widget.TextView fragmentMenuLayout24
            , android.widget.FrameLayout fragmentMenuLayout23
            , android.widget.TextView fragmentMenuLayout22
            , android.widget.FrameLayout fragmentMenuLayout21
            , android.widget.LinearLayout guestSignLayout
            , android.widget.TextView holdingCoins
            , android.widget.TextView holdingTickets
            , android.widget.TextView fragmentMenuLayout26
            , androidx.constraintlayout.widget.ConstraintLayout fragmentMenuLayout13
            , android.widget.TextView nicknameValue
            , android.widget.RelativeLayout fragmentMenuLayout18
            , androidx.cardview.widget.CardView fragmentMenuLayout14
            , android.widget.ImageView fragmentMenuLayout15
            , android.widget.TextView purchasedCaption
            , android.widget.ImageView fragmentMenuLayout20
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentMenuLayout16 = fragmentMenuLayout16;
        this.btnCommentHistory = btnCommentHistory;
        this.btnHelp = btnHelp;
        this.btnNews = btnNews;
        this.fragmentMenuLayout25 = fragmentMenuLayout25;
        this.btnSettings = btnSettings;
        this.coinExpireExplanation = coinExpireExplanation;
        this.fragmentMenuLayout19 = fragmentMenuLayout19;
        this.fragmentMenuLayout17 = fragmentMenuLayout17;
        this.expireNotice = expireNotice;
        this.freeCaption = freeCaption;
        this.fragmentMenuLayout24 = fragmentMenuLayout24;
        this.fragmentMenuLayout23 = fragmentMenuLayout23;
        this.fragmentMenuLayout22 = fragmentMenuLayout22;
        this.fragmentMenuLayout21 = fragmentMenuLayout21;
        this.guestSignLayout = guestSignLayout;
        this.holdingCoins = holdingCoins;
        this.holdingTickets = holdingTickets;
        this.fragmentMenuLayout26 = fragmentMenuLayout26;
        this.fragmentMenuLayout13 = fragmentMenuLayout13;
        this.nicknameValue = nicknameValue;
        this.fragmentMenuLayout18 = fragmentMenuLayout18;
        this.fragmentMenuLayout14 = fragmentMenuLayout14;
        this.fragmentMenuLayout15 = fragmentMenuLayout15;
        this.purchasedCaption = purchasedCaption;
        this.fragmentMenuLayout20 = fragmentMenuLayout20;
    }

    public abstract void setNickname(@Nullable String Nickname);

    @Nullable
    public String getNickname() {
        return mNickname;
    }

    public abstract void setData(@Nullable io.drasavia.model.item.InventoryItem Data);

    @Nullable
    public io.drasavia.model.item.InventoryItem getData() {
        return mData;
    }

    public abstract void setIsGuest(@Nullable java.lang.Boolean IsGuest);

    @Nullable
    public java.lang.Boolean getIsGuest() {
        return mIsGuest;
    }

    @NonNull
    public static FragmentMenuLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMenuLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentMenuLayoutBinding>inflateInternal(inflater, R.layout.fragment_menu_layout, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMenuLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentMenuLayoutBinding>inflateInternal(inflater, R.layout.fragment_menu_layout, null, false, component);
    }

    public static FragmentMenuLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMenuLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentMenuLayoutBinding) bind(component, view, R.layout.fragment_menu_layout);
    }
}
