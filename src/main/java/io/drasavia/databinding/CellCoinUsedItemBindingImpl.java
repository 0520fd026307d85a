/*
 * Concrete binding that copies a CoinHistoryItem's title, description, history date and coin value
 * into usedTitle, usedDescription, usedDate and usedCoins. setData and invalidateAll record
 * changes as bits in mDirtyFlags, and each then requests a rebind. executeBindings consumes the
 * bits under the object lock and rewrites all four texts when bit 0 or bit 1 was set. Since
 * onFieldChange never reports a change, edits inside an item are shown only after setData is
 * called again.
 */
package io.drasavia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CellCoinUsedItemBindingImpl extends CellCoinUsedItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public CellCoinUsedItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public CellCoinUsedItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five slots from mapBindings: slot 0 is usedLayout, and slots 1 to 4 are usedDate,
        // usedDescription, usedCoins and usedTitle, matching the five-entry count passed above.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            );
        this.usedCoins.setTag(null);
        this.usedDate.setTag(null);
        this.usedDescription.setTag(null);
        this.usedLayout.setTag(null);
        this.usedTitle.setTag(null);
        setRootTag(root);
        // Runs after the tags are cleared and setRootTag is called, so the first pass rewrites
        // every view even before any item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, so this stays true from invalidateAll or setData until
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
            // OR keeps a pending full-rebind bit: flags 0x2 become 0x3, and the next pass still
            // runs once for both.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataHistoryDate = null;
        java.lang.String dataDescription = null;
        java.lang.String dataCoinValue = null;
        java.lang.String dataTitle = null;
        io.drasavia.model.CoinHistoryItem data = mData;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item all four strings remain null and the views receive null text.
                if (data != null) {
                    // read data.historyDate()
                    dataHistoryDate = data.historyDate();
                    // read data.description
                    dataDescription = data.getDescription();
                    // read data.coinValue()
                    dataCoinValue = data.coinValue();
                    // read data.title
                    dataTitle = data.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.usedCoins, dataCoinValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.usedDate, dataHistoryDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.usedDescription, dataDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.usedTitle, dataTitle);
        }
    }
    // bit 0 (0x1L): data changed, bit 1 (0x2L): full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
