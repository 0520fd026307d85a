/*
 * Keeps one list cell's nine views in step with a ContentItem. setData stores the item, sets a bit
 * in mDirtyFlags under the instance lock and asks for a rebind. executeBindings later takes those
 * bits and pushes the item's cover, flags, ranking, badge, title and text values into the views
 * through the Bindings helpers. Bit 0x1 means the item changed, and bit 0x2 means everything must
 * be rebound, including the click listener. A click on the root layout goes through mCallback1
 * back into this object, which forwards it to the current item.
 */
package io.drasavia.databinding;

import io.drasavia.generated.callback.OnClickListener;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CellMenuListBindingImpl extends CellMenuListBinding implements OnClickListener.Listener {

    /**
     * Both are null, so there are no included layouts and every bound view is found by its binding
     * tag, not by id.
     */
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
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;

    /**
     * The constructor's invalidateAll overwrites this before any binding pass.
     */
    private long mDirtyFlags = -1L;
    // callback
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public CellMenuListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a nine-slot array, one slot per tagged view, and the private
        // constructor reads slots 0 to 8 by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private CellMenuListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (io.drasavia.library.view.image.RoundImageView) bindings[1]
        );
        // Clears the tags that mapBindings used to find each view, once the view is held in a
        // field.
        this.comicLayout.setTag(null);
        this.comicRoundimage.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Bit 0x2 makes the first pass write every view and attach mCallback1, which was just
        // built with source id 1 pointing back at this object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending 0x1 bit is folded into a full rebind.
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
        // 7 is the only id accepted, and any other id returns false without touching state.
        if (7 == variableId) {
            setData((io.drasavia.model.item.ContentItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable io.drasavia.model.item.ContentItem Data) {
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // The views change only when executeBindings runs, not here.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes zero local fields, so nothing is observed and every report
        // returns false.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot and the reset happen together under the lock. A setData arriving
            // afterwards sets its bit again and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.drasavia.model.item.ContentItem data = mData;

        java.lang.String dataThumbnailCover = null;
        boolean dataOriginal = false;
        java.lang.String dataRankingValue = null;
        java.lang.String dataStatus = null;
        boolean dataRanking = false;
        boolean dataIsRanking = false;
        java.lang.String dataViewCount = null;
        java.lang.String dataGenreAll = null;
        io.drasavia.model.item.BadgeItem dataBadge = null;
        java.lang.String dataAuthorAll = null;
        java.lang.String dataName = null;

        // With a null item the defaults above remain: every string stays null, dataOriginal and
        // dataIsRanking stay false, and dataRanking becomes true.
        if ((dirtyFlags & 0x3L) != 0) {


            if (data != null) {
                // read data.getThumbnailCover()
                dataThumbnailCover = data.getThumbnailCover();
                // read data.getRankingValue()
                dataRankingValue = data.getRankingValue();
                // read data.getStatus()
                dataStatus = data.getStatus();
                // read data.getOriginal()
                dataOriginal = data.getOriginal();
                // read data.isRanking()
                dataIsRanking = data.isRanking();
                // read data.getGetViewCount()
                dataViewCount = data.getGetViewCount();
                // read data.getGenreAll()
                dataGenreAll = data.getGenreAll();
                // read data.getBadge()
                dataBadge = data.getBadge();
                // read data.getName()
                dataName = data.getName();
                // read data.getAuthorAll()
                dataAuthorAll = data.getAuthorAll();
            }


            dataRanking = !dataIsRanking;
        }

        if ((dirtyFlags & 0x3L) != 0) {

            io.drasavia.utils.Bindings.loadImage(this.comicRoundimage, dataThumbnailCover);
            io.drasavia.utils.Bindings.visible(this.mboundView2, dataOriginal);
            // Views 3 and 7 get isRanking and view 8 gets its negation. A ranking item therefore
            // passes true for rank and authors and false for the view count, and a non-ranking
            // item the reverse.
            io.drasavia.utils.Bindings.visible(this.mboundView3, dataIsRanking);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataRankingValue);
            io.drasavia.utils.Bindings.setContentEventLabel(this.mboundView4, dataBadge);
            io.drasavia.utils.Bindings.setContentTitle(this.mboundView5, dataStatus, dataName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, dataGenreAll);
            io.drasavia.utils.Bindings.visible(this.mboundView7, dataIsRanking);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, dataAuthorAll);
            io.drasavia.utils.Bindings.visible(this.mboundView8, dataRanking);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, dataViewCount);
        }
        // Only bit 0x2 attaches the listener. Flags of 0x1 alone, from a later setData, rebind the
        // values but skip this.
        if ((dirtyFlags & 0x2L) != 0) {

            this.comicLayout.setOnClickListener(mCallback1);
        }
    }

    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // data
        io.drasavia.model.item.ContentItem data = mData;

        boolean dataNotNull = false;
        // data != null
        dataNotNull = (data) != (null);
        // mData was copied into a local first, so a concurrent setData(null) cannot null it
        // between this check and the call. With no item, the click does nothing.
        if (dataNotNull) {




            // The item gets the root view's context and the clicked view, which can only be
            // comicLayout.
            data.onClick(getRoot().getContext(), callbackArg_0);
        }
    }

    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
