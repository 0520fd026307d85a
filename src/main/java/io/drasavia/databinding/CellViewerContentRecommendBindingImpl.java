/*
 * Binds an ElementItem to a recommendation cell in the viewer. setData stores the item and flags
 * it; executeBindings later copies the title, ranking, image URL, status, badge, original flag,
 * extra text and view count into the views, and picks the sub-text colour from the item.
 * mDirtyFlags is shared by setData, invalidateAll and executeBindings and is only touched under
 * synchronized(this). A click on the root layout goes through mCallback21 to
 * _internalCallbackOnClick, which forwards it to the current item.
 */
package io.drasavia.databinding;

import io.drasavia.R;
import io.drasavia.generated.callback.OnClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.drasavia.library.view.image.RoundImageView;
import io.drasavia.model.item.BadgeItem;
import io.drasavia.model.item.ElementItem;
import io.drasavia.utils.Bindings;

public class CellViewerContentRecommendBindingImpl extends CellViewerContentRecommendBinding implements OnClickListener.Listener {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Pending bits: setData sets 1, invalidateAll sets 2, and each pass clears the word to 0 at
     * its start.
     */
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView5;
    @Nullable
    private final View.OnClickListener mCallback21;

    public CellViewerContentRecommendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, indices 0 to 5: slots 1 and 4 become the public fields, and slots 0, 2, 3 and
        // 5 become the private mboundView fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CellViewerContentRecommendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RoundImageView) bindings[1], (TextView) bindings[4]);
        this.mDirtyFlags = -1;
        this.homeContentBigRoundimage.setTag((Object) null);
        this.homeContentViewCount.setTag((Object) null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag((Object) null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag((Object) null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag((Object) null);
        setRootTag(root);
        // The only click callback, with source id 1; it is attached to the root layout only on
        // passes that carry bit 2.
        this.mCallback21 = new OnClickListener(this, 1);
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
        // Only id 7 is handled; any other id returns false and leaves the item unchanged.
        if (7 != variableId) {
            return false;
        }
        setData((ElementItem) variable);
        return true;
    }

    @Override
    public void setData(@Nullable ElementItem Data) {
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
        ElementItem data = this.mData;
        boolean dataGetOriginal = false;
        boolean dataIsRanking = false;
        int dataIsMagazineContentsTextColor = 0;
        String dataGetTitle = null;
        String dataGetRanking = null;
        String dataGetImageUrl = null;
        String dataGetStatus = null;
        BadgeItem dataGetBadge = null;
        String dataGetAdditionalText = null;
        String dataGetGetViewCount = null;
        // bit 1: data changed, bit 2: full rebind
        if ((dirtyFlags & 3) != 0) {
            Boolean dataGetOriginalBoxed = null;
            boolean dataIsMagazineContents = false;
            if (data != null) {
                dataGetTitle = data.getTitle();
                dataGetRanking = data.getRanking();
                dataGetImageUrl = data.getImageUrl();
                dataGetStatus = data.getStatus();
                dataGetBadge = data.getBadge();
                // getOriginal yields a Boolean that may be null; it is unboxed further down.
                dataGetOriginalBoxed = data.getOriginal();
                dataIsRanking = data.isRanking();
                dataGetAdditionalText = data.getAdditionalText();
                dataGetGetViewCount = data.getGetViewCount();
                dataIsMagazineContents = data.isMagazineContents();
            }
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= dataIsMagazineContents ? 8 : 4;
            }
            // safeUnbox turns a null Boolean into false, so a missing original flag, or a null
            // item, is treated as not original.
            dataGetOriginal = ViewDataBinding.safeUnbox(dataGetOriginalBoxed);
            // magazine contents use a different sub-text colour
            dataIsMagazineContentsTextColor = ViewDataBinding.getColorFromResource(this.mboundView5, dataIsMagazineContents ? R.color.text_secondary_magazine : R.color.text_secondary_default);
        }
        if ((dirtyFlags & 3) != 0) {
            Bindings.loadImage(this.homeContentBigRoundimage, dataGetImageUrl);
            // homeContentViewCount receives the status and title through setContentTitle; the view
            // count itself goes to mboundView5 through setContentSubText.
            Bindings.setContentTitle(this.homeContentViewCount, dataGetStatus, dataGetTitle);
            Bindings.visible(this.mboundView2, dataGetOriginal);
            TextViewBindingAdapter.setText(this.mboundView3, dataGetRanking);
            // With a null item dataIsMagazineContents stays false, so the default secondary colour
            // resource is applied.
            this.mboundView5.setTextColor(dataIsMagazineContentsTextColor);
            Bindings.setContentSubText(this.mboundView5, dataGetBadge, dataIsRanking, dataGetAdditionalText, dataGetGetViewCount);
        }
        // A later setData leaves the flags at 1, so the listener from the first pass is kept and
        // not set again.
        if ((dirtyFlags & 2) != 0) {
            this.mboundView0.setOnClickListener(this.mCallback21);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        ElementItem elementItem = this.mData;
        if (elementItem != null) {
            elementItem.onClick(getRoot().getContext(), callbackArg_0);
        }
    }
}
