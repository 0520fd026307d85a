/*
 * Fills a library list cell from a ContentItem: cover colour and image, age, author, description,
 * name, a status line, an original marker, an event label and a delete icon tied to edit mode.
 * setData and setListener set bit 0x2 or 0x1 in mDirtyFlags and request a rebind. executeBindings
 * snapshots and clears the flags, reads the item and its inventory when bit 0x2 or the
 * full-invalidation bit 0x4 is set, and pushes the values into the views. The status text is one
 * of two string resources, chosen by whether the free-read amount is above zero. Clicks on the row
 * and on the delete icon return through _internalCallbackOnClick as source ids 1 and 2.
 */
package io.drasavia.databinding;

import io.drasavia.R;
import io.drasavia.generated.callback.OnClickListener;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CellLibraryListBindingImpl extends CellLibraryListBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    // A callback to listen to clicks.
    @Nullable
    private final View.OnClickListener mCallback33;
    // A callback to listen to clicks.
    @Nullable
    private final View.OnClickListener mCallback32;
    // dirty flag
    private long mDirtyFlags = -1L;

    public CellLibraryListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten mapped views: index 0 is the root, 1 the cover, 2 the image toggled by original, 3
        // the event label, and 4 to 9 the name, age, author, description, status and delete views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CellLibraryListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not index order, which is
        // why the indices jump.
        super(bindingComponent, root, 0
            , (io.drasavia.library.view.image.RoundImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            );
        this.comicRoundimage.setTag(null);
        this.libraryAge.setTag(null);
        this.libraryAuthor.setTag(null);
        this.libraryDelete.setTag(null);
        this.libraryDescription.setTag(null);
        this.libraryName.setTag(null);
        this.libraryStatus.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback33 = new OnClickListener(this, 2);
        mCallback32 = new OnClickListener(this, 1);
        // Sets 0x4 so the first pass fills every view and attaches both click callbacks.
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
        // Any id other than 24 or 7 returns false and leaves the binding unchanged.
        if (24 == variableId) {
            setListener((io.drasavia.ui.main.library.LibraryListFragment.OnLibraryListener) variable);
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
    public void setListener(@Nullable io.drasavia.ui.main.library.LibraryListFragment.OnLibraryListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x1 is in neither 0x6 nor 0x4, so a new listener rewrites no view.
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
        java.lang.String dataCellLibraryDescriptionAndroidContentContext = null;
        io.drasavia.model.item.BadgeItem dataBadge = null;
        java.lang.String dataAuthorAll = null;
        java.lang.Integer dataRestrictedAge = null;
        boolean dataIsEditModeFromLibrary = false;
        boolean dataOriginal = false;
        io.drasavia.model.item.InventoryItem dataInventory = null;
        java.lang.String dataName = null;
        java.lang.String dataStatus = null;
        java.lang.String dataThumbnailCover = null;
        java.lang.String dataThemeColor = null;
        io.drasavia.model.item.ContentItem data = mData;
        io.drasavia.model.item.ReadForFree dataInventoryReadForFree = null;
        boolean dataInventoryReadForFreeAmountGt0 = false;
        java.lang.String libraryStatusText = null;

        // Runs for a new item (0x2) or full invalidation (0x4); a listener-only change (0x1) skips
        // the whole update.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null item every local keeps its default, so the views receive null
                // strings and false flags and the status becomes the rent string.
                if (data != null) {
                    // read data.original
                    dataOriginal = data.getOriginal();
                    // read data.isEditModeFromLibrary
                    dataIsEditModeFromLibrary = data.isEditModeFromLibrary();
                    // read data.authorAll
                    dataAuthorAll = data.getAuthorAll();
                    // read data.badge
                    dataBadge = data.getBadge();
                    // read data.thumbnailCover
                    dataThumbnailCover = data.getThumbnailCover();
                    // read data.inventory
                    dataInventory = data.getInventory();
                    // read data.status
                    dataStatus = data.getStatus();
                    // read data.restrictedAge
                    dataRestrictedAge = data.getRestrictedAge();
                    // read data.name
                    dataName = data.getName();
                    // read data.themeColor
                    dataThemeColor = data.getThemeColor();
                    // read data.cellLibraryDescription(getRoot().getContext())
                    dataCellLibraryDescriptionAndroidContentContext = data.cellLibraryDescription(getRoot().getContext());
                }


                // Inventory and readForFree may each be null; either case counts as amount 0.
                if (dataInventory != null) {
                    // read data.inventory.readForFree
                    dataInventoryReadForFree = dataInventory.getReadForFree();
                }

                // read data.inventory.readForFree.amount > 0
                dataInventoryReadForFreeAmountGt0 = (dataInventoryReadForFree != null ? dataInventoryReadForFree.getAmount() : 0) > 0;
            if((dirtyFlags & 0x6L) != 0) {
                if(dataInventoryReadForFreeAmountGt0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // status text depends on whether free reads are available
                libraryStatusText = libraryStatus.getResources().getString(dataInventoryReadForFreeAmountGt0 ? R.string.library_status_free_read : R.string.library_status_rent);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            io.drasavia.utils.Bindings.setCardBackgroundColor(this.comicRoundimage, dataThemeColor);
            io.drasavia.utils.Bindings.loadImage(this.comicRoundimage, dataThumbnailCover);
            // The boxed Integer is passed unchanged, so a null age reaches setDrawAge as null.
            io.drasavia.utils.BindingAdapter.setDrawAge(this.libraryAge, dataRestrictedAge);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.libraryAuthor, dataAuthorAll);
            io.drasavia.utils.Bindings.visible(this.libraryDelete, dataIsEditModeFromLibrary);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.libraryDescription, dataCellLibraryDescriptionAndroidContentContext);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.libraryName, dataName);
            // setContentTitle runs after the plain setText on libraryName, so anything it writes
            // to that view replaces the name just set.
            io.drasavia.utils.Bindings.setContentTitle(this.libraryName, dataStatus, dataName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.libraryStatus, libraryStatusText);
            io.drasavia.utils.Bindings.visible(this.mboundView2, dataOriginal);
            // The event label view receives the badge object, not a string; the adapter decides
            // what the view shows.
            io.drasavia.utils.Bindings.setContentEventLabel(this.mboundView3, dataBadge);
        }
        // Callback objects never change, so they are attached only on full invalidation, which
        // happens in the constructor and whenever invalidateAll is called again.
        if ((dirtyFlags & 0x4L) != 0) {

            this.libraryDelete.setOnClickListener(mCallback33);
            this.mboundView0.setOnClickListener(mCallback32);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The ids match mCallback32 (1, the row) and mCallback33 (2, the delete icon).
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // listener
                io.drasavia.ui.main.library.LibraryListFragment.OnLibraryListener listener = mListener;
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
                io.drasavia.ui.main.library.LibraryListFragment.OnLibraryListener listener = mListener;
                // data
                io.drasavia.model.item.ContentItem data = mData;



                if (listener != null) {




                    // Without a listener the delete tap is ignored.
                    listener.onDelete(getRoot().getContext(), data);

                }
                break;
            }
        }
    }
}
