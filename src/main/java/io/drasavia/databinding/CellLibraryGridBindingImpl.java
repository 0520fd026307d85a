/*
 * Fills a library grid cell from a ContentItem: caption, cover colour and image, an original
 * marker and an edit-mode icon. setData and setListener store their value, set bit 0x2 or 0x1 in
 * mDirtyFlags and request a rebind. executeBindings takes and clears the flags, reads the item's
 * getters only when bit 0x2 or the full-invalidation bit 0x4 is set, and writes the values to the
 * views. Two click callbacks route back into _internalCallbackOnClick by source id, 1 for the
 * whole cell and 2 for the edit-mode icon, each calling the listener current at click time.
 */
package io.drasavia.databinding;

import io.drasavia.generated.callback.OnClickListener;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CellLibraryGridBindingImpl extends CellLibraryGridBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;

    // A callback to listen to clicks.
    @Nullable
    private final View.OnClickListener mCallback36;
    // A callback to listen to clicks.
    @Nullable
    private final View.OnClickListener mCallback35;
    // dirty flag
    private long mDirtyFlags = -1L;

    public CellLibraryGridBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five mapped views: index 0 is the root, 1 the cover, 2 the image toggled by original, 3
        // the caption and 4 the edit-mode icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CellLibraryGridBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (io.drasavia.library.view.image.RoundImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            );
        this.comicCaption.setTag(null);
        this.comicRoundimage.setTag(null);
        this.libraryVisibleState.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback36 = new OnClickListener(this, 2);
        mCallback35 = new OnClickListener(this, 1);
        // Sets 0x4 so the first pass writes every view and attaches both click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 24 and 7 select listener and data here as in the other cell bindings shown; any
        // other id returns false and changes nothing.
        if (24 == variableId) {
            setListener((io.drasavia.ui.main.library.LibraryGridFragment.OnLibraryListener) variable);
        }
        else if (7 == variableId) {
            setData((io.drasavia.model.item.ContentItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable io.drasavia.ui.main.library.LibraryGridFragment.OnLibraryListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x1 lies outside both masks tested in executeBindings, so a listener change
            // rewrites no view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable io.drasavia.model.item.ContentItem Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
        boolean dataIsEditModeFromLibrary = false;
        int dataEditModeIconResource = 0;
        boolean dataOriginal = false;
        java.lang.String dataName = null;
        java.lang.String dataThumbnailCover = null;
        io.drasavia.model.item.ContentItem data = mData;
        java.lang.String dataThemeColor = null;

        // 0x6 covers data (0x2) and full invalidation (0x4). With a null item every local keeps
        // its default: null strings, false flags and icon resource 0.
        if ((dirtyFlags & 0x6L) != 0) {



                if (data != null) {
                    // read data.thumbnailCover
                    dataThumbnailCover = data.getThumbnailCover();
                    // read data.editModeIconResource
                    dataEditModeIconResource = data.getEditModeIconResource();
                    // read data.original
                    dataOriginal = data.getOriginal();
                    // read data.name
                    dataName = data.getName();
                    // read data.isEditModeFromLibrary
                    dataIsEditModeFromLibrary = data.isEditModeFromLibrary();
                    // read data.themeColor
                    dataThemeColor = data.getThemeColor();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.comicCaption, dataName);
            io.drasavia.utils.Bindings.setCardBackgroundColor(this.comicRoundimage, dataThemeColor);
            io.drasavia.utils.Bindings.loadImage(this.comicRoundimage, dataThumbnailCover);
            io.drasavia.utils.Bindings.visible(this.libraryVisibleState, dataIsEditModeFromLibrary);
            // The icon resource is set regardless of the visibility flag, so it receives 0 when
            // the item is null.
            this.libraryVisibleState.setImageResource(dataEditModeIconResource);
            io.drasavia.utils.Bindings.visible(this.mboundView2, dataOriginal);
        }
        // Listeners are attached only on full invalidation, because the callback objects never
        // change after construction.
        if ((dirtyFlags & 0x4L) != 0) {

            this.libraryVisibleState.setOnClickListener(mCallback36);
            this.mboundView0.setOnClickListener(mCallback35);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids match the OnClickListener instances built in the constructor: 1 for the root,
        // 2 for libraryVisibleState.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // listener
                io.drasavia.ui.main.library.LibraryGridFragment.OnLibraryListener listener = mListener;
                // data
                io.drasavia.model.item.ContentItem data = mData;



                if (listener != null) {




                    // Passes the root view's Context and the current item, which may be null.
                    listener.onItemClick(getRoot().getContext(), data);

                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // listener
                io.drasavia.ui.main.library.LibraryGridFragment.OnLibraryListener listener = mListener;
                // data
                io.drasavia.model.item.ContentItem data = mData;



                if (listener != null) {




                    // Same guard as case 1; without a listener a tap on the edit-mode icon does
                    // nothing.
                    listener.onDelete(getRoot().getContext(), data);

                }
                break;
            }
        }
    }
}
