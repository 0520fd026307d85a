/*
 * Binds a ChapterItem to an unlocked-chapter list cell. setData stores the item and sets dirty bit
 * 1; the later rebind pass in executeBindings reads the item, its Thumbnail and its
 * ActivityChapter. It then pushes the check-box visibility, the thumbnail URL, the rental
 * visibility and text, and the title to the views. mDirtyFlags is shared between the setters and
 * that pass and is only touched under synchronized(this). No click handling or observable fields
 * are wired, so onFieldChange always returns false.
 */
package io.drasavia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.drasavia.R;
import io.drasavia.library.view.image.RoundImageView;
import io.drasavia.model.item.ActivityChapter;
import io.drasavia.model.item.ChapterItem;
import io.drasavia.model.item.Thumbnail;
import io.drasavia.utils.Bindings;

public class CellUnlockedListBindingImpl extends CellUnlockedListBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Lists the one view that is found by its id rather than by a binding tag, placing
     * unlocked_cell_status in slot 5 of the mapped array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.unlocked_cell_status, 5);
    }

    public CellUnlockedListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 6 slots, indices 0 through 5; slot 5 is filled through sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CellUnlockedListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CheckBox) bindings[2], (RoundImageView) bindings[1], (ConstraintLayout) bindings[0], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[3]);
        this.mDirtyFlags = -1;
        this.unlockedCellCheckbox.setTag((Object) null);
        this.unlockedCellImageview.setTag((Object) null);
        this.unlockedCellLayout.setTag((Object) null);
        this.unlockedCellRental.setTag((Object) null);
        // unlockedCellStatus is left out of the tag reset because it has no bound expression and
        // is located by id.
        this.unlockedCellTitle.setTag((Object) null);
        setRootTag(root);
        // Replaces the initial -1 with 2, so the first pass runs even if setData is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (7 != variableId) {
            return false;
        }
        setData((ChapterItem) variable);
        return true;
    }

    @Override
    public void setData(@Nullable ChapterItem Data) {
        // Example: a fresh binding holds 2; setData makes it 3, and one pass then handles both.
        this.mData = Data;
        synchronized (this) {
            this.mDirtyFlags |= 1;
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ChapterItem data = this.mData;
        boolean dataGetEnableUnlocked = false;
        String dataGetThumbnailUrl = null;
        String dataGetRentedTime = null;
        boolean dataGetActivityRented = false;
        String dataGetName = null;
        // bit 1: data changed, bit 2: full rebind
        if ((dirtyFlags & 3) != 0) {
            // The nested objects are looked up only when data is non-null, and each is checked for
            // null on its own. A chapter without a thumbnail therefore gets a null URL, and one
            // without activity passes false for rental visibility.
            Thumbnail dataGetThumbnail = null;
            ActivityChapter dataGetActivity = null;
            if (data != null) {
                dataGetRentedTime = data.getRentedTime();
                dataGetThumbnail = data.getThumbnail();
                dataGetEnableUnlocked = data.getEnableUnlocked();
                dataGetActivity = data.getActivity();
                dataGetName = data.getName();
            }
            if (dataGetThumbnail != null) {
                dataGetThumbnailUrl = dataGetThumbnail.getUrl();
            }
            if (dataGetActivity != null) {
                dataGetActivityRented = dataGetActivity.getRented();
            }
        }
        // Every view is updated whenever any pending bit is set, including for a null item, in
        // which case false and null are passed throughout.
        if ((dirtyFlags & 3) != 0) {
            Bindings.visible(this.unlockedCellCheckbox, dataGetEnableUnlocked);
            // This loadImage call takes only the URL; the search cell also passes a maturity flag.
            Bindings.loadImage(this.unlockedCellImageview, dataGetThumbnailUrl);
            Bindings.visible(this.unlockedCellRental, dataGetActivityRented);
            TextViewBindingAdapter.setText(this.unlockedCellRental, dataGetRentedTime);
            TextViewBindingAdapter.setText(this.unlockedCellTitle, dataGetName);
        }
    }
}
