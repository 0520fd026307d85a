/*
 * Fills in ItemDetailMenuBarBinding for one ChapterItem variable, which feeds the chapter title
 * and the comment count text. setData stores the chapter, sets dirty bit 0x1 under the instance
 * lock and requests a rebind. executeBindings takes and clears the bits, reads the chapter's name
 * and comment count and writes both texts. invalidateAll sets bit 0x2, which the same mask 0x3
 * accepts, so a full refresh and a data change do the same work.
 */
package io.drasavia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.drasavia.R;

public class ItemDetailMenuBarBindingImpl extends ItemDetailMenuBarBinding {

    /**
     * Null because the layout has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 3–18; slots 0–2 are not in this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.detail_menu_fastscroll, 3);
        sViewsWithIds.put(R.id.detail_menu_fastscroll_current, 4);
        sViewsWithIds.put(R.id.detail_menu_fastscroll_position, 5);
        sViewsWithIds.put(R.id.viewer_menu_top_layout, 6);
        sViewsWithIds.put(R.id.viewer_menu_top_back, 7);
        sViewsWithIds.put(R.id.viewer_menu_top_subscribed, 8);
        sViewsWithIds.put(R.id.viewer_menu_bottom_layout, 9);
        sViewsWithIds.put(R.id.divider, 10);
        sViewsWithIds.put(R.id.open_comment, 11);
        sViewsWithIds.put(R.id.viewer_menu_bottom_comment, 12);
        sViewsWithIds.put(R.id.viewer_prev_layout, 13);
        sViewsWithIds.put(R.id.viewer_menu_bottom_prev_img, 14);
        sViewsWithIds.put(R.id.viewer_menu_bottom_prev_text, 15);
        sViewsWithIds.put(R.id.viewer_next_layout, 16);
        sViewsWithIds.put(R.id.viewer_menu_bottom_next_text, 17);
        sViewsWithIds.put(R.id.viewer_menu_bottom_next_img, 18);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemDetailMenuBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots hold indices 0 through 18, matching the highest slot used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ItemDetailMenuBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots must follow the superclass parameter order; for example, slot 2 becomes
        // viewerMenuBottomCommentCount and slot 1 becomes viewerMenuTopChapterTitle.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[13]
            );
        // Clears the tags on the root and on the two text views that executeBindings writes.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.viewerMenuBottomCommentCount.setTag(null);
        this.viewerMenuTopChapterTitle.setTag(null);
        setRootTag(root);
        // Starts with a pending full refresh, so the first pass writes both texts even before
        // setData is called.
        invalidateAll();
    }

    /**
     * Assigns 0x2 rather than ORing, which discards the initial all-ones value and any earlier
     * data bit.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set; executeBindings clears the bits back to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only BR.data; a non-ChapterItem value throws ClassCastException from the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (io.drasavia.BR.data == variableId) {
            setData((io.drasavia.model.item.ChapterItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Saves the chapter before setting 0x1, so the pass triggered by requestRebind reads the new
     * value.
     */
    @Override
    public void setData(@Nullable io.drasavia.model.item.ChapterItem Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(io.drasavia.BR.data);
        super.requestRebind();
    }

    /**
     * No observable fields are tracked, so returning false never schedules a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Snapshot and reset under the lock; a setData arriving during the pass sets a new bit for
        // the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.drasavia.model.item.ChapterItem data = mData;
        java.lang.String dataCustomTotalCommentCount = null;
        java.lang.String dataName = null;

        // 0x3 covers data (0x1) and full invalidation (0x2), so both reasons read the chapter.
        if ((dirtyFlags & 0x3L) != 0) {



                // With null data both strings stay null, and the writes below then set null text
                // on both views.
                if (data != null) {
                    // read data.customTotalCommentCount()
                    dataCustomTotalCommentCount = data.customTotalCommentCount();
                    // read data.name
                    dataName = data.getName();
                }
        }
        // Same mask as the read step, so the texts are written only in passes that computed them.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viewerMenuBottomCommentCount, dataCustomTotalCommentCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viewerMenuTopChapterTitle, dataName);
        }
    }
    /**
     * All bits start set so a pending refresh is reported until invalidateAll in the constructor
     * narrows it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
