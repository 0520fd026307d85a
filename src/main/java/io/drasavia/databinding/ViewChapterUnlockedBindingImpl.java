package io.drasavia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.drasavia.BR;
import io.drasavia.R;

public class ViewChapterUnlockedBindingImpl extends ViewChapterUnlockedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recyclerview, 1);
        sViewsWithIds.put(R.id.unlock_offerwall_layout, 2);
        sViewsWithIds.put(R.id.unlock_sign_up_btn, 3);
        sViewsWithIds.put(R.id.unlock_sign_up_layout, 4);
        sViewsWithIds.put(R.id.unlock_sign_up_text, 5);
        sViewsWithIds.put(R.id.unlocked_bg, 6);
        sViewsWithIds.put(R.id.unlocked_cell_imageview, 7);
        sViewsWithIds.put(R.id.unlocked_dialog, 8);
        sViewsWithIds.put(R.id.unlocked_select_amout, 9);
        sViewsWithIds.put(R.id.unlocked_single_layout, 10);
        sViewsWithIds.put(R.id.unlocked_ticket, 11);
        sViewsWithIds.put(R.id.unlocked_top_border, 12);
        sViewsWithIds.put(R.id.unlocked_btn_purchase_layout, 13);
        sViewsWithIds.put(R.id.unlocked_btn_purchase, 14);
        sViewsWithIds.put(R.id.unlocked_btn_coinback, 15);
        sViewsWithIds.put(R.id.unlocked_btn_rental_ad, 16);
        sViewsWithIds.put(R.id.unlocked_btn_rental_ad_text, 17);
        sViewsWithIds.put(R.id.unlocked_btn_rental_coin, 18);
        sViewsWithIds.put(R.id.unlocked_btn_rental_free, 19);
        sViewsWithIds.put(R.id.unlocked_btn_rental_free_text, 20);
        sViewsWithIds.put(R.id.unlocked_btn_trial, 21);
        sViewsWithIds.put(R.id.unlocked_btn_all, 22);
        sViewsWithIds.put(R.id.unlocked_top_layout, 23);
        sViewsWithIds.put(R.id.btn_close, 24);
    }

    private long mDirtyFlags = -1L;

    public ViewChapterUnlockedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ViewChapterUnlockedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.ImageView) bindings[24]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData(variable);
        }
        else if (BR.inventory == variableId) {
            setInventory(variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable java.lang.Object Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    public void setInventory(@Nullable java.lang.Object Inventory) {
        this.mInventory = Inventory;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.inventory);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): inventory
        flag 2 (0x4L): null
    flag mapping end*/
}
