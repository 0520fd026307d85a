/*
 * Binds one HomeContentItem to a home comic cell. Its title, additional text, ranking, status,
 * icon, theme colour and image go into the mapped views, and a click on the root view is passed to
 * the item. setData and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the object lock and writes the item's
 * values into the views. Bit 0x1 marks a new item and bit 0x2 a full refresh, and only a full
 * refresh attaches the click listener again.
 */
package io.drasavia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.drasavia.generated.callback.OnClickListener;
import io.drasavia.library.view.image.RoundImageView;
import io.drasavia.model.item.HomeContentItem;

/**
 * Implements OnClickListener.Listener so that the root's click listener calls back into
 * _internalCallbackOnClick.
 */
public class CellHomeComicBasicBindingImpl extends CellHomeComicBasicBinding implements OnClickListener.Listener {

    /**
     * Both are null, so the layout has no included layouts and no views that are looked up by id
     * alone.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final ConstraintLayout mboundView0;
    @NonNull
    public final TextView mboundView2;
    @NonNull
    public final TextView mboundView3;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback4;

    public CellHomeComicBasicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the root into an array of 7 views, indices 0 to 6, which the other constructor
        // splits between the base class and this class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public CellHomeComicBasicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local observable fields. Indices 1, 5, 4 and 6 go to the base fields in the
        // order of the base constructor's parameters, so the two must stay in step.
        super(bindingComponent, root, 0
                , (RoundImageView) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
        );
        // The tag of each mapped view is cleared, and setRootTag then marks the root with this
        // binding so the binding can be found from the view.
        this.homeBasicComicRoundimage.setTag(null);
        this.homeDescription.setTag(null);
        this.homeName.setTag(null);
        this.homeStatus.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new OnClickListener(this, 1);
        // Starts with only the full-refresh bit, 0x2, in place of the all-ones initial value, so
        // the first executeBindings writes the item fields and attaches the listener in one pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns instead of ORing, so a pending 0x1 is dropped. Since 0x2 alone still
            // passes the 0x3 mask, the item fields are rebound anyway.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while any dirty bit is set, because there are no child bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the data variable is accepted. Any other id returns false, and a value that is not
        // a HomeContentItem fails the cast.
        if (io.drasavia.BR.data == variableId) {
            setData((HomeContentItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable HomeContentItem Data) {
        this.mData = Data;
        synchronized (this) {
            // Example: after construction the flags are 0x2, so setData makes them 0x3. A later
            // setData on cleared flags makes them 0x1, which rewrites the views but does not
            // attach the listener again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the local field count is 0, so no field change
        // ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags in one locked step. A setData during the pass then sets
            // fresh bits and causes another pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String homeBasicComicTitle = null;
        java.lang.String homeBasicComicImageUrl = null;
        java.lang.String homeBasicComicRankingText = null;
        java.lang.String homeBasicComicComicStatus = null;
        java.lang.String data_additionalText = null;
        java.lang.String data_icon = null;
        // mData is read once. With a null item every value stays null, and those nulls are still
        // written into the views.
        HomeContentItem data = mData;
        java.lang.String data_themeColor = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (data != null) {
                    // read homeBasicComicTitle
                    homeBasicComicTitle = data.getTitle();
                    // read homeBasicComicImageUrl
                    homeBasicComicImageUrl = data.getImageUrl();
                    // read homeBasicComicRankingText
                    homeBasicComicRankingText = data.getRanking();
                    // read homeBasicComicComicStatus
                    homeBasicComicComicStatus = data.getStatus();
                    // read data.themeColor
                    data_themeColor = data.getThemeColor();
                    // read data.additionalText
                    data_additionalText = data.getAdditionalText();
                    // read data.icon
                    data_icon = data.getIcon();
                }
        }
        // Uses the same mask as the read block, so the views are written only right after their
        // values are read. Either 0x1 or 0x2 runs all seven setters.
        if ((dirtyFlags & 0x3L) != 0) {

            io.drasavia.utils.Bindings.setCardBackgroundColor(this.homeBasicComicRoundimage, data_themeColor);
            io.drasavia.utils.Bindings.loadImage(this.homeBasicComicRoundimage, homeBasicComicImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homeDescription, data_additionalText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homeName, homeBasicComicTitle);
            io.drasavia.utils.Bindings.setComicStatus(this.homeStatus, homeBasicComicComicStatus);
            // mboundView2 gets the icon badge and mboundView3 the ranking text, and neither has a
            // base-class field.
            io.drasavia.utils.Bindings.setIconBadge(this.mboundView2, data_icon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, homeBasicComicRankingText);
        }
        // The listener object built in the constructor is attached again only on a full refresh.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // data != null
        boolean dataJavaLangObjectNull = false;
        // data
        HomeContentItem data = mData;



        // A click while no item is set does nothing, and sourceId is not checked.
        dataJavaLangObjectNull = (data) != (null);
        if (dataJavaLangObjectNull) {




            // The item handles the click, getting the root view's context and the view that was
            // clicked.
            data.onClick(getRoot().getContext(), callbackArg_0);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
