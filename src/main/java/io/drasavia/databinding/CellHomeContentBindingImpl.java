/*
 * Binds an ElementItem to the six views of the cell_home_content row: a round image loaded from
 * the image url, an image shown by the original flag, and ranking, title and sub-text views.
 * setData marks bit 0x1 and invalidateAll marks bit 0x2, and executeBindings consumes both under
 * the object's lock. A single click listener with source id 1 sits on the root and forwards clicks
 * to whichever item is bound at click time.
 */
package io.drasavia.databinding;

import io.drasavia.generated.callback.OnClickListener;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.drasavia.utils.Bindings;

public class CellHomeContentBindingImpl extends CellHomeContentBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @Nullable
    private final View.OnClickListener mCallback22;

    /**
     * Replaced by 0x2 through invalidateAll in the constructor. Bit 0x1 means a new item and bit
     * 0x2 means a full refresh that includes attaching the listener.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    public CellHomeContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the 6 bound views by index. The private constructor casts them by
        // position and hands index 1 to the superclass as the round image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CellHomeContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (io.drasavia.library.view.image.RoundImageView) bindings[1]
            );
        this.homeContentRoundimage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // Tags are cleared on each captured view, and setRootTag then links the root to this
        // binding.
        setRootTag(root);
        // listeners
        mCallback22 = new OnClickListener(this, 1);
        // Runs after mCallback22 is assigned, because bit 0x2 makes the first executeBindings set
        // that listener on the root.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs. A pending 0x1 is still covered, because the 0x3 mask
                // rebinds all values whenever 0x2 is set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever a setData or invalidateAll has not yet been applied by
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only variable id 7, which is routed to setData. Other ids return false and leave
        // state unchanged, and a wrong object type fails at the cast.
        if (7 == variableId) {
            setData((io.drasavia.model.item.ElementItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable io.drasavia.model.item.ElementItem Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 alone refreshes the view values but leaves the click listener as it is.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there are no observed fields, so this always returns
        // false.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The swap happens under the lock, so a concurrent setData sets a new bit for a later
            // pass instead of being cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataAdditionalText = null;
        java.lang.String dataRanking = null;
        java.lang.String dataImageUrl = null;
        java.lang.String dataStatus = null;
        java.lang.Boolean dataOriginal = null;
        java.lang.String dataGetViewCount = null;
        boolean dataIsRanking = false;
        java.lang.String dataTitle = null;
        io.drasavia.model.item.BadgeItem dataBadge = null;
        io.drasavia.model.item.ElementItem data = mData;
        boolean androidxDatabindingViewDataBindingSafeUnboxDataOriginal = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves all locals at null or false, which blanks the views and hides
                // nothing stale.
                if (data != null) {
                    // read data.additionalText
                    dataAdditionalText = data.getAdditionalText();
                    // read data.ranking
                    dataRanking = data.getRanking();
                    // read data.imageUrl
                    dataImageUrl = data.getImageUrl();
                    // read data.status
                    dataStatus = data.getStatus();
                    // read data.original
                    dataOriginal = data.getOriginal();
                    // read data.isRanking
                    dataIsRanking = data.isRanking();
                    // read data.getViewCount
                    dataGetViewCount = data.getGetViewCount();
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.badge
                    dataBadge = data.getBadge();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(data.original)
                androidxDatabindingViewDataBindingSafeUnboxDataOriginal = androidx.databinding.ViewDataBinding.safeUnbox(dataOriginal);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            Bindings.loadImage(this.homeContentRoundimage, dataImageUrl);
            Bindings.visible(this.mboundView2, androidxDatabindingViewDataBindingSafeUnboxDataOriginal);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataRanking);
            Bindings.setContentTitle(this.mboundView4, dataStatus, dataTitle);
            Bindings.setContentSubText(this.mboundView5, dataBadge, dataIsRanking, dataAdditionalText, dataGetViewCount);
        }
        // Only bit 0x2 reattaches the root listener; setData alone never touches it.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mCallback22);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean dataJavaLangObjectNull = false;
        io.drasavia.model.item.ElementItem data = mData;


        // mData is read once, so a click with no item bound is ignored. Otherwise the item
        // receives the root's context and the clicked view.
        dataJavaLangObjectNull = (data) != (null);
        if (dataJavaLangObjectNull) {




            data.onClick(getRoot().getContext(), callbackArg_0);
        }
    }
}
