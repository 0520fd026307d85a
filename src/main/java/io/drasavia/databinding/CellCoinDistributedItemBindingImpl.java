/*
 * Concrete binding that writes a CoinHistoryItem's title, history date and coin value into the
 * description, historyDate and coins views. setData and invalidateAll only set bits in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the object lock
 * and, when either low bit was set, reads the item and rewrites all three texts. No fields of the
 * item are observed, so later changes inside it appear only after another setData or
 * invalidateAll.
 */
package io.drasavia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CellCoinDistributedItemBindingImpl extends CellCoinDistributedItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public CellCoinDistributedItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public CellCoinDistributedItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // mapBindings filled four slots: slot 0 becomes distributedLayout, and slots 2, 1 and 3
        // become coins, description and historyDate; the local field count of 0 matches
        // onFieldChange never reporting a change.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        this.coins.setTag(null);
        this.description.setTag(null);
        this.distributedLayout.setTag(null);
        this.historyDate.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any pending bits with the full-rebind bit, which
                // executeBindings treats like a data change.
                mDirtyFlags = 0x2L;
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
        // Only BR.data is accepted; a non-null value of another type fails the cast with
        // ClassCastException.
        if (io.drasavia.BR.data == variableId) {
            setData((io.drasavia.model.CoinHistoryItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable io.drasavia.model.CoinHistoryItem Data) {
        this.mData = Data;
        synchronized(this) {
            // Example: with no pending bits the flags become 0x1, and since 0x1 & 0x3 is non-zero
            // the requested pass rewrites all three texts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under one lock means a setData during this pass sets a fresh
            // bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataTitle = null;
        java.lang.String dataHistoryDate = null;
        java.lang.String dataCoinValue = null;
        io.drasavia.model.CoinHistoryItem data = mData;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves every string null, so the three views are given null text
                // instead of keeping an earlier row's values.
                if (data != null) {
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.historyDate()
                    dataHistoryDate = data.historyDate();
                    // read data.coinValue()
                    dataCoinValue = data.coinValue();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.coins, dataCoinValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, dataTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.historyDate, dataHistoryDate);
        }
    }
    // bit 0 (0x1L): data changed, bit 1 (0x2L): full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
