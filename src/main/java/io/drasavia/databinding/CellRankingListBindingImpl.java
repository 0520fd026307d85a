/*
 * Binds a ComicItem, a ranking number and a clear-top flag to a ranking list row. Each setter
 * stores its value, ORs its own bit into mDirtyFlags and requests a rebind. executeBindings
 * snapshots those bits and updates only the views whose inputs changed: the item's fields drive
 * the name, status, genre, image, colour and badge views, and the ranking drives its own text
 * view. The clear-top flag updates no view; it is read only on a click, together with mData, and
 * handed to the item's onClick. The root click listener is set only on a full invalidation.
 */
package io.drasavia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.drasavia.generated.callback.OnClickListener;

import io.drasavia.BR;

public class CellRankingListBindingImpl extends CellRankingListBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.TextView mboundView2;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback5;

    public CellRankingListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots are filled. Index 0 is the root ConstraintLayout, 1 is the RoundImageView, 2
        // is the badge TextView kept in this class, and 3 to 6 are the other TextViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public CellRankingListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (io.drasavia.library.view.image.RoundImageView) bindings[1]
            );
        this.comicCaption.setTag(null);
        this.comicChapter.setTag(null);
        this.comicDescription.setTag(null);
        this.comicLayout.setTag(null);
        this.comicRanking.setTag(null);
        this.comicRoundimage.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new OnClickListener(this, 1);
        // A full invalidation sets 0x8, so the click listener is installed on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 remains. It also matches the 0xc and 0x9 masks, so every view is
                // refreshed along with the listener.
                mDirtyFlags = 0x8L;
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
        // Ids 5 and 2 are matched as literal values; any id not listed here returns false.
        if (5 == variableId) {
            setRanking((java.lang.Integer) variable);
        }
        else if (2 == variableId) {
            setFlagClearTop((java.lang.Boolean) variable);
        }
        else if (BR.data == variableId) {
            setData((io.drasavia.model.item.ComicItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRanking(@Nullable java.lang.Integer Ranking) {
        this.mRanking = Ranking;
        synchronized(this) {
            // Example: with only 0x1 set, 0x1 & 0x9 is nonzero and 0x1 & 0xc is zero, so only the
            // ranking text is rewritten.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.ranking);
        super.requestRebind();
    }
    @Override
    public void setFlagClearTop(@Nullable java.lang.Boolean flagClearTop) {
        this.mFlagClearTop = flagClearTop;
        synchronized(this) {
            // Bit 0x2 is in none of the masks 0xc, 0x9 or 0x8, so the rebind it requests changes
            // no view. The new flag takes effect at the next click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.flagClearTop);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable io.drasavia.model.item.ComicItem Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x4 matches only the 0xc mask, which refreshes the six item-driven views.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so bits set by a setter after this
        // point are kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataStatus = null;
        java.lang.String dataGenreAll = null;
        // The fields are copied to locals once, so the whole pass works from a single read of each
        // value.
        java.lang.Integer ranking = mRanking;
        java.lang.String dataComicName = null;
        java.lang.String flagClearTopRankingInt = null;
        io.drasavia.model.item.ComicItem data = mData;
        java.lang.String dataThemeColor = null;
        java.lang.String dataThumbnailKeyvisual = null;
        java.lang.String dataIcon = null;

        if ((dirtyFlags & 0xcL) != 0) {



                // With null data every string stays null, and those nulls are still applied to the
                // views below.
                if (data != null) {
                    // read data.status
                    dataStatus = data.getStatus();
                    // read data.genreAll
                    dataGenreAll = data.getGenreAll();
                    // read data.name
                    dataComicName = data.getName();
                    // read data.themeColor
                    dataThemeColor = data.getThemeColor();
                    // read data.thumbnailKeyvisual
                    dataThumbnailKeyvisual = data.getThumbnailKeyvisual();
                    // read data.icon
                    dataIcon = data.getIcon();
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // A null ranking leaves the text null, which clears the ranking view; a ranking of 3
            // becomes "3".
            if (ranking != null) {
                // read ranking.toString()
                flagClearTopRankingInt = ranking.toString();
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.comicCaption, dataComicName);
            io.drasavia.utils.Bindings.setRankingStatus(this.comicChapter, dataStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.comicDescription, dataGenreAll);
            io.drasavia.utils.Bindings.setCardBackgroundColor(this.comicRoundimage, dataThemeColor);
            // comicRoundimage receives both a background colour and an image from the same item.
            io.drasavia.utils.Bindings.loadImage(this.comicRoundimage, dataThumbnailKeyvisual);
            io.drasavia.utils.Bindings.setIconBadge(this.mboundView2, dataIcon);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.comicLayout.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // This uses the same 0x9 mask as the conversion above, so the text is set only when it
            // has just been computed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.comicRanking, flagClearTopRankingInt);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // flagClearTop
        java.lang.Boolean flagClearTop = mFlagClearTop;
        // data
        io.drasavia.model.item.ComicItem data = mData;
        // data != null
        boolean dataJavaLangObjectNull = false;



        dataJavaLangObjectNull = (data) != (null);
        // A click without data does nothing. flagClearTop may be null and is passed on unchanged.
        if (dataJavaLangObjectNull) {




            data.onClick(getRoot().getContext(), callbackArg_0, flagClearTop);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ranking
        flag 1 (0x2L): flagClearTop
        flag 2 (0x4L): data
        flag 3 (0x8L): null
        flag mapping end*/
}
