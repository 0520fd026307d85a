/*
 * Writes a CategoryItem's label into the radio button's text, with no click handling bound here.
 * setData stores the item, sets bit 0x1 in mDirtyFlags under the lock and requests a rebind.
 * executeBindings later takes and clears the bits, reads the label and sets the text.
 */
package io.drasavia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CellReportCategoryBindingImpl extends CellReportCategoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;

    }

    private long mDirtyFlags = -1L;

    public CellReportCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the layout at 0 and the radio button at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CellReportCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.RadioButton) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
        this.categoryCellButton.setTag(null);
        this.unlockedCellLayout.setTag(null);
        setRootTag(root);
        // Bit 0x2 makes the first pass set the text even before any setData, in which case the
        // text is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 7 is accepted. A value that is not a CategoryItem fails the cast.
        if (7 == variableId) {
            setData((io.drasavia.model.CategoryItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable io.drasavia.model.CategoryItem Data) {
        this.mData = Data;
        synchronized (this) {
            // The item is stored first, so the pass triggered by this bit reads it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot and the reset share the lock, so a concurrent setData re-marks the
            // binding for another pass.
            mDirtyFlags = 0;
        }
        io.drasavia.model.CategoryItem data = mData;

        java.lang.String dataLabel = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // A null item leaves the label null, so the button's text is set to null.
            if (data != null) {
                // read data.getLabel()
                dataLabel = data.getLabel();
            }
        }

        // Both bits lead to the same text write. No step depends on bit 0x2 alone, because there
        // is no listener.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryCellButton, dataLabel);
        }
    }

    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
