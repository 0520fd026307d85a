/*
 * Binds a gift card row. Item text goes to the date and description views, and taps on the active
 * text call the listener with the current item. setData and setListener each set their own bit in
 * mDirtyFlags and request a rebind. executeBindings later consumes the bits: it rewrites the texts
 * when the item bit or the full-invalidate bit is set, and attaches the click listener only on a
 * full invalidate. The click callback reads mData and mListener at click time, so neither needs a
 * rebind to affect taps.
 */
package io.drasavia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.drasavia.generated.callback.OnClickListener;

import io.drasavia.R;

public class CellInboxGiftBindingImpl extends CellInboxGiftBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no bound value are found by id and placed in slots 4 to 9. Slots 0
        // to 3 hold the views with bound values.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cell_inbox_gift_bg, 4);
        sViewsWithIds.put(R.id.cell_inbox_gift_image_bg, 5);
        sViewsWithIds.put(R.id.cell_inbox_gift_image, 6);
        sViewsWithIds.put(R.id.cell_inbox_gift_thumbnail, 7);
        sViewsWithIds.put(R.id.cell_inbox_gift_title, 8);
        sViewsWithIds.put(R.id.cell_inbox_gift_bottom_text, 9);
    }
    /**
     * A single click callback, built once in the constructor and attached during the first full
     * bind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public CellInboxGiftBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots in all: 0 is the root card, 1 the description, 2 the date and 3 the active
        // text, plus the six id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CellInboxGiftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (io.drasavia.library.view.image.RoundImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // Only the slot views 0 to 3 have their tags cleared.
        this.cellInboxGiftActive.setTag(null);
        this.cellInboxGiftDate.setTag(null);
        this.cellInboxGiftDescription.setTag(null);
        this.cellInboxGiftLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate bit. Both the 0x6 text mask and the 0x4 listener test
                // match it.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 21 goes to setListener and id 7 to setData, matching the ids each setter notifies.
        // Other ids return false.
        if (21 == variableId) {
            setListener((io.drasavia.ui.main.inbox.GiftFragment.OnActiveListener) variable);
        }
        else if (7 == variableId) {
            setData((io.drasavia.model.GiftItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable io.drasavia.model.GiftItem Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable io.drasavia.ui.main.inbox.GiftFragment.OnActiveListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Neither test in executeBindings matches bit 0x1, so setting the listener schedules a
            // pass that writes nothing. The new listener is still used, because the click handler
            // reads mListener directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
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
        java.lang.String dataExpireTimeViewContext = null;
        io.drasavia.model.GiftItem data = mData;
        java.lang.String dataDescription = null;

        // For example, setData alone gives flags 0x2. 0x2 & 0x6 is non-zero, so the texts are
        // rebuilt, while 0x2 & 0x4 is zero, so the click listener is not attached again. The
        // expire text needs a Context, which is taken from the root view.
        if ((dirtyFlags & 0x6L) != 0) {
                if (data != null) {
                    // read data.expireTime(getRoot().getContext())
                    dataExpireTimeViewContext = data.expireTime(getRoot().getContext());
                    // read data.description
                    dataDescription = data.getDescription();
                }
        }
        // Attaching only on a full invalidate is enough because mCallback4 is never replaced.
        if ((dirtyFlags & 0x4L) != 0) {
            this.cellInboxGiftActive.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The date goes through the app's setHtmlText helper rather than the plain setText
            // adapter.
            io.drasavia.utils.Bindings.setHtmlText(this.cellInboxGiftDate, dataExpireTimeViewContext);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cellInboxGiftDescription, dataDescription);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // data
        io.drasavia.model.GiftItem data = mData;
        // listener
        io.drasavia.ui.main.inbox.GiftFragment.OnActiveListener listener = mListener;

        // With no listener a tap does nothing. When a listener is present, mData is passed even if
        // it is null.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
            listener.onActive(getRoot().getContext(), data);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): data
        flag 2 (0x4L): null
    flag mapping end*/
}
