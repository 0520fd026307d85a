/*
 * Shows a CoinExpireItem in a row. The amount goes to the public expireCoin view and the expiry
 * date to a private text view in slot 2. Setting the item or invalidating only marks bits in
 * mDirtyFlags and requests a rebind; executeBindings later reads the item and writes both strings.
 * No fields of the item are observed, so an update needs another setData call.
 */
package io.drasavia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CellExpireCoinBindingImpl extends CellExpireCoinBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Shows the expiry date. It has no public field, so only executeBindings writes it.
     */
    @NonNull
    private final android.widget.TextView mboundView2;

    public CellExpireCoinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root ConstraintLayout, 1 the amount and 2 the date.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CellExpireCoinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.expireCoin.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit, which the 0x3 mask in executeBindings picks up.
                // The first pass therefore writes both views even with no item set.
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
        // Id 7 is the same id that setData notifies; any other id is declined with false.
        if (7 == variableId) {
            setData((io.drasavia.model.CoinExpireItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable io.drasavia.model.CoinExpireItem Data) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.drasavia.model.CoinExpireItem data = mData;
        java.lang.String dataExpireDate = null;
        java.lang.String dataCoinAmount = null;

        // Either bit triggers the read. For example, setData(null) sets flag 0x1, and 0x1 & 0x3 =
        // 1, so both texts are written with null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (data != null) {
                    // read data.expireDate
                    dataExpireDate = data.getExpireDate();
                    // read data.coinAmount
                    dataCoinAmount = data.getCoinAmount();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expireCoin, dataCoinAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataExpireDate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
