/*
 * Binds an ElementItem to a three-view cell. The item's image URL goes to the round image, and its
 * Original flag goes to the visibility helper for the second image. setData and invalidateAll set
 * bits in mDirtyFlags under the instance lock and request a rebind. executeBindings takes and
 * clears those bits and updates only what they cover. A click on the root layout reaches
 * _internalCallbackOnClick through mCallback2 and is forwarded to the current item.
 */
package io.drasavia.databinding;

import io.drasavia.generated.callback.OnClickListener;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CellMissionContentBigBindingImpl extends CellMissionContentBigBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;

    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;

    private long mDirtyFlags = -1L;
    // callback
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public CellMissionContentBigBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root layout at 0, the round image at 1 and the second image at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CellMissionContentBigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (io.drasavia.library.view.image.RoundImageView) bindings[1]
        );
        this.homeContentBigRoundimage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 1);
        // Bit 0x2 makes the first pass load the image and attach mCallback2, even before any
        // setData.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending 0x1 bit is absorbed into the full rebind.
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
        // Only id 7 is accepted. Other ids return false, and a value that is not an ElementItem
        // fails the cast.
        if (7 == variableId) {
            setData((io.drasavia.model.item.ElementItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable io.drasavia.model.item.ElementItem Data) {
        this.mData = Data;
        synchronized (this) {
            // The item is stored before the bit is set, so the pass that sees 0x1 reads the new
            // item.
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
            // Taking and clearing the bits under one lock means a later setData re-marks the
            // binding instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.drasavia.model.item.ElementItem data = mData;

        java.lang.String dataImageUrl = null;
        // This is boxed, so it stays null when the item, or its Original value, is null.
        java.lang.Boolean dataOriginal = null;

        if ((dirtyFlags & 0x3L) != 0) {

            if (data != null) {
                // read data.Original
                dataOriginal = data.getOriginal();
                // read data.imageUrl

                dataImageUrl = data.getImageUrl();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            io.drasavia.utils.Bindings.loadImage(this.homeContentBigRoundimage, dataImageUrl);
            // safeUnbox turns a null Boolean into false, so a missing item passes false instead of
            // throwing.
            io.drasavia.utils.Bindings.visible(this.mboundView2, androidx.databinding.ViewDataBinding.safeUnbox(dataOriginal));
        }
        // The listener is attached only on a full invalidate, not on each setData.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mCallback2);
        }
    }

    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // data != null
        boolean dataNotNull = false;
        // data
        io.drasavia.model.item.ElementItem data = mData;

        dataNotNull = (data) != (null);
        // data is a local copy of mData, so it cannot become null between this check and the call.
        // A null item ignores the click.
        if (dataNotNull) {




            data.onClick(getRoot().getContext(), callbackArg_0);
        }
    }

    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
