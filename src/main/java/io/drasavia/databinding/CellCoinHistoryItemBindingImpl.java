/*
 * Fills a coin history row from a CoinHistoryItem. setData and invalidateAll only record dirty
 * bits in mDirtyFlags under the object lock and request a rebind. The view writes happen later in
 * executeBindings, which takes and clears those bits in one step and pushes four strings from the
 * item into the text views. No fields of the item are observed, so a changed item is shown only
 * after setData is called again.
 */
package io.drasavia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CellCoinHistoryItemBindingImpl extends CellCoinHistoryItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public CellCoinHistoryItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The tree has five bound slots with the root at index 0. There are no included layouts
        // and no id-only views, so both static tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CellCoinHistoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: root layout 0, title 1, description 2, coins 3, date 4.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.usedCoins.setTag(null);
        this.usedDate.setTag(null);
        this.usedDescription.setTag(null);
        this.usedLayout.setTag(null);
        this.usedTitle.setTag(null);
        // After the tags of the captured views are cleared, the root is tagged with this binding.
        setRootTag(root);
        // Leaves the flags at 0x2, so the first executeBindings fills every view even before any
        // item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which discards the all-ones start value. 0x2 alone is
                // enough because executeBindings tests the mask 0x3.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 7 is accepted; any other id returns false and changes nothing. A value of the
        // wrong type makes the cast throw.
        if (7 == variableId) {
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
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
            // Reading and zeroing under one lock means a setData that arrives during this pass
            // sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.drasavia.model.CoinHistoryItem data = mData;
        java.lang.String dataCoinValue = null;
        java.lang.String dataTitle = null;
        java.lang.String dataHistoryDate = null;
        java.lang.String dataDescription = null;

        // 0x3 covers both the data bit and the full-invalidate bit. For example, after setData on
        // a fresh row the flags are 0x2|0x1 = 0x3, which is non-zero under the mask, so all four
        // texts are read. A null item leaves all four strings null, and they are still written.
        if ((dirtyFlags & 0x3L) != 0) {
                if (data != null) {
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.historyDate()
                    dataHistoryDate = data.historyDate();
                    // read data.description
                    dataDescription = data.getDescription();
                    // read data.coinValue()
                    dataCoinValue = data.coinValue();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.usedCoins, dataCoinValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.usedDate, dataHistoryDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.usedDescription, dataDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.usedTitle, dataTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
