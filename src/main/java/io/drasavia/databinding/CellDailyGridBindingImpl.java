/*
 * Concrete binding for a comic grid cell that puts the ComicItem's name and primary genre into
 * comicCaption and comicDescription. Its status, theme color, thumbnail and icon are handed to
 * Bindings helpers for comicChapter, comicRoundimage and mboundView2. executeBindings consumes
 * mDirtyFlags under the object lock and rewrites the item values when bit 0 or bit 1 is set. It
 * attaches mCallback3 to mboundView0 only when bit 1 is set. _internalCallbackOnClick forwards a
 * click to whichever item is current at that moment.
 */
package io.drasavia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.drasavia.generated.callback.OnClickListener;

public class CellDailyGridBindingImpl extends CellDailyGridBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Text view from slot 2 with no public field in the parent class; only Bindings.setIconBadge
     * writes to it.
     */
    @NonNull
    public final android.widget.TextView mboundView2;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback3;

    public CellDailyGridBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public CellDailyGridBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3, 5, 4 and 1 become comicCaption, comicChapter, comicDescription and
        // comicRoundimage; slots 0 and 2 are kept below as mboundView0 and mboundView2.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (io.drasavia.library.view.image.RoundImageView) bindings[1]
            );
        this.comicCaption.setTag(null);
        this.comicChapter.setTag(null);
        this.comicDescription.setTag(null);
        this.comicRoundimage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 1);
        // mCallback3 is created first so that it exists when the full rebind scheduled here
        // attaches it to mboundView0.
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
            setData((io.drasavia.model.item.ComicItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable io.drasavia.model.item.ComicItem Data) {
        this.mData = Data;
        synchronized(this) {
            // Only bit 0 is set, so the following pass refreshes the item values but leaves the
            // click listener alone, because 0x1 & 0x2 is zero.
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
            // Clearing under the same lock that setData uses means an item set during this pass
            // sets a new bit and schedules another pass.
            mDirtyFlags = 0;
        }
        java.lang.String dataName = null;
        io.drasavia.model.item.ComicItem data = mData;
        java.lang.String dataStatus = null;
        java.lang.String dataGenrePrimary = null;
        java.lang.String dataThemeColor = null;
        java.lang.String dataThumbnailKeyvisual = null;
        java.lang.String dataIcon = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves every value null, and those nulls are still passed to setText
                // and to the Bindings helpers.
                if (data != null) {
                    // read data.name
                    dataName = data.getName();
                    // read data.status
                    dataStatus = data.getStatus();
                    // read data.genrePrimary
                    dataGenrePrimary = data.getGenrePrimary();
                    // read data.themeColor
                    dataThemeColor = data.getThemeColor();
                    // read data.thumbnailKeyvisual
                    dataThumbnailKeyvisual = data.getThumbnailKeyvisual();
                    // read data.icon
                    dataIcon = data.getIcon();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.comicCaption, dataName);
            io.drasavia.utils.Bindings.setComicStatus(this.comicChapter, dataStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.comicDescription, dataGenrePrimary);
            io.drasavia.utils.Bindings.setCardBackgroundColor(this.comicRoundimage, dataThemeColor);
            io.drasavia.utils.Bindings.loadImage(this.comicRoundimage, dataThumbnailKeyvisual);
            io.drasavia.utils.Bindings.setIconBadge(this.mboundView2, dataIcon);
        }
        // Checked separately because mCallback3 never depends on the item; it is attached only on
        // a full rebind, such as the one the constructor requests.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mCallback3);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // data != null
        boolean dataJavaLangObjectNull = false;
        // mData is read at click time, so a click goes to the latest item even if executeBindings
        // has not run since setData; sourceId is not checked, and with no item the click is
        // dropped.
        io.drasavia.model.item.ComicItem data = mData;



        dataJavaLangObjectNull = (data) != (null);
        if (dataJavaLangObjectNull) {




            data.onClick(getRoot().getContext(), callbackArg_0);
        }
    }
    // bit 0 (0x1L): data changed, bit 1 (0x2L): full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
