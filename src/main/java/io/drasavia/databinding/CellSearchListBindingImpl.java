/*
 * Wires a ContentItem to the search-result cell. setData stores the item and marks it dirty; the
 * later rebind pass in executeBindings copies the item's fields into the cover image, age icon,
 * badge, title and text views through the Bindings and BindingAdapter helpers. A single
 * mDirtyFlags word is shared by the setters and the rebind pass and is only touched under
 * synchronized(this), so several changes made before a pass are applied together. A click on the
 * root layout goes through mCallback34 back to _internalCallbackOnClick, which forwards it to
 * whichever item is current at click time.
 */
package io.drasavia.databinding;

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
import io.drasavia.model.item.ContentItem;
import io.drasavia.utils.BindingAdapter;
import io.drasavia.utils.Bindings;

public class CellSearchListBindingImpl extends CellSearchListBinding implements OnClickListener.Listener {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Pending-work bits: setData ORs in 1, invalidateAll overwrites the word with 2, and
     * executeBindings resets it to 0. Every access holds this object's lock.
     */
    private long mDirtyFlags;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final TextView mboundView9;
    /**
     * The only click callback, with source id 1; it is installed on comicLayout only during a pass
     * that carries bit 2.
     */
    @Nullable
    private final View.OnClickListener mCallback34;

    public CellSearchListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's bound views into a 10-slot array, indices 0 through 9,
        // which the private constructor casts to their view types.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private CellSearchListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (RoundImageView) bindings[1], (ImageView) bindings[7]);
        // The -1 set here is replaced at once by invalidateAll below, which leaves only bit 2
        // pending for the first pass.
        this.mDirtyFlags = -1;
        this.comicLayout.setTag((Object) null);
        this.comicRoundimage.setTag((Object) null);
        this.libraryAge.setTag((Object) null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag((Object) null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag((Object) null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag((Object) null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag((Object) null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag((Object) null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag((Object) null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag((Object) null);
        // Attaches this binding to the root view's tag.
        setRootTag(root);
        // Created before invalidateAll so that the first full pass, which installs it on
        // comicLayout, already has it.
        this.mCallback34 = new OnClickListener(this, 1);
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
        // Only variable id 7 is accepted; any other id returns false and leaves mData untouched.
        if (7 != variableId) {
            return false;
        }
        setData((ContentItem) variable);
        return true;
    }

    @Override
    public void setData(@Nullable ContentItem Data) {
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
        // The flags are copied and cleared under the lock, so a setData that lands during this
        // pass sets bit 1 again and schedules another pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // mData is read once, after the snapshot. A null item leaves every local at its null or
        // false default, and those defaults are still passed to the views below.
        ContentItem data = this.mData;
        boolean dataGetRequiredCertificatedMature = false;
        boolean dataGetOriginal = false;
        boolean dataGetRanking = false;
        String dataGetThumbnailCover = null;
        Integer dataGetRestrictedAge = null;
        String dataGetRankingValue = null;
        String dataGetStatus = null;
        BadgeItem dataGetBadge = null;
        String dataGetName = null;
        String dataGetGetAuthorToCell = null;
        String dataGetGetViewCount = null;
        // bit 1: data changed, bit 2: full rebind
        if ((dirtyFlags & 3) != 0 && data != null) {
            dataGetThumbnailCover = data.getThumbnailCover();
            dataGetRequiredCertificatedMature = data.getRequiredCertificatedMature();
            dataGetRankingValue = data.getRankingValue();
            dataGetStatus = data.getStatus();
            dataGetGetAuthorToCell = data.getGetAuthorToCell();
            dataGetOriginal = data.getOriginal();
            dataGetRanking = data.isRanking();
            dataGetRestrictedAge = data.getRestrictedAge();
            dataGetGetViewCount = data.getGetViewCount();
            dataGetName = data.getName();
            dataGetBadge = data.getBadge();
        }
        // This step depends on bit 2 alone. A later setData leaves the flags at 1, so this step is
        // skipped and the listener from the first pass stays in place.
        if ((2 & dirtyFlags) != 0) {
            this.comicLayout.setOnClickListener(this.mCallback34);
        }
        if ((dirtyFlags & 3) != 0) {
            // The maturity flag is passed along with the cover URL; the same flag also drives
            // mboundView3's visibility below.
            Bindings.loadImage(this.comicRoundimage, dataGetThumbnailCover, dataGetRequiredCertificatedMature);
            BindingAdapter.setDrawAge(this.libraryAge, dataGetRestrictedAge);
            Bindings.visible(this.mboundView2, dataGetOriginal);
            Bindings.visible(this.mboundView3, dataGetRequiredCertificatedMature);
            Bindings.visible(this.mboundView4, dataGetRanking);
            TextViewBindingAdapter.setText(this.mboundView4, dataGetRankingValue);
            Bindings.setContentEventLabel(this.mboundView5, dataGetBadge);
            Bindings.setContentTitle(this.mboundView6, dataGetStatus, dataGetName);
            TextViewBindingAdapter.setText(this.mboundView8, dataGetGetAuthorToCell);
            TextViewBindingAdapter.setText(this.mboundView9, dataGetGetViewCount);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        ContentItem contentItem = this.mData;
        if (contentItem != null) {
            contentItem.onClick(getRoot().getContext(), callbackArg_0);
        }
    }
}
