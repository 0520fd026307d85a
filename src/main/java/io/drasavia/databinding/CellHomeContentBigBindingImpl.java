/*
 * Binds one ElementItem to a row of six views: a round image, an image whose visibility follows
 * the item's original flag, a ranking text, a title text, a sub-text, and a clickable root layout.
 * setData stores the item, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit
 * 0x2. executeBindings later takes and clears those bits under the object's lock and pushes the
 * item's values into the views. Clicks on the root go through one OnClickListener with source id 1
 * back into _internalCallbackOnClick, which forwards them to the item held at that moment.
 */
package io.drasavia.databinding;

import io.drasavia.generated.callback.OnClickListener;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.drasavia.utils.Bindings;

public class CellHomeContentBigBindingImpl extends CellHomeContentBigBinding implements OnClickListener.Listener {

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
    private final View.OnClickListener mCallback11;

    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces this with 0x2
     * before any binding runs. Bit 0x1 marks a new item, and bit 0x2 marks a full refresh that
     * also attaches the click listener.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    public CellHomeContentBigBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the 6 bound views into an array indexed 0 to 5, which the private
        // constructor casts by position; index 1 goes to the superclass as the round image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CellHomeContentBigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (io.drasavia.library.view.image.RoundImageView) bindings[1]
            );
        this.homeContentBigRoundimage.setTag(null);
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
        // Each view's tag is cleared once it is held in a field, and setRootTag then ties the root
        // view to this binding.
        setRootTag(root);
        // listeners
        mCallback11 = new OnClickListener(this, 1);
        // Must stay last in the constructor: mCallback11 has to be assigned first, because the
        // first executeBindings attaches it to the root through bit 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops a pending 0x1, but nothing is lost because the 0x3 mask
                // in executeBindings treats 0x2 alone as a full rebind of the values.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from a setData or invalidateAll call until the next executeBindings
            // clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 7 is handled, and it routes to setData. Any other id changes nothing
        // and returns false. The cast throws ClassCastException for an object that is not an
        // ElementItem.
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
            // Bit 0x1 refreshes only the view values; the click listener already set on the root
            // is left alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes a local field count of 0, so no observable fields are tracked and
        // there is no change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared together under the lock. A setData that arrives while
            // the views update sets a fresh bit and schedules another pass, so that change is not
            // lost.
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



                // With a null item every local keeps its default (null or false), so the views are
                // cleared instead of keeping the previous item's values.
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

            Bindings.loadImage(this.homeContentBigRoundimage, dataImageUrl);
            Bindings.visible(this.mboundView2, androidxDatabindingViewDataBindingSafeUnboxDataOriginal);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataRanking);
            Bindings.setContentTitle(this.mboundView4, dataStatus, dataTitle);
            Bindings.setContentSubText(this.mboundView5, dataBadge, dataIsRanking, dataAdditionalText, dataGetViewCount);
        }
        // Runs only for bit 0x2, so the listener is attached on the first bind and after
        // invalidateAll, not on every setData.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mCallback11);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean dataJavaLangObjectNull = false;
        io.drasavia.model.item.ElementItem data = mData;


        // The item is read once into a local and null-checked, so a click with no item bound does
        // nothing. Otherwise the root's context and the clicked view are passed on.
        dataJavaLangObjectNull = (data) != (null);
        if (dataJavaLangObjectNull) {




            data.onClick(getRoot().getContext(), callbackArg_0);
        }
    }
}
