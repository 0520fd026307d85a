/*
 * Binds one HomeContentItem to the slogan comic cell. The title, the additional text with the
 * theme colour as its background, and the image go into three views, and a click on the root view
 * is passed to the item. setData and invalidateAll mark dirty bits and request a rebind.
 * executeBindings takes and clears those bits under the lock, then writes the views. Bit 0x1 is a
 * new item and 0x2 a full refresh, and only the full refresh attaches the click listener.
 */
package io.drasavia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.drasavia.generated.callback.OnClickListener;
import io.drasavia.model.item.HomeContentItem;

public class CellHomeComicSloganBindingImpl extends CellHomeComicSloganBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback11;

    public CellHomeComicSloganBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps 4 views, indices 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public CellHomeComicSloganBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices 2, 3 and 1 go to homeDescription, homeName and homeSloganComicImage in that
        // order, and index 0 is the root layout kept here.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (ImageView) bindings[1]
        );
        this.homeDescription.setTag(null);
        this.homeName.setTag(null);
        this.homeSloganComicImage.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new OnClickListener(this, 1);
        // Sets the flags to 0x2 in place of the all-ones start value, so the first pass writes the
        // values and attaches the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 drops a pending 0x1, but the 0x3 mask still rewrites the values.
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
        // Any other variable id returns false, and a value of another type fails the cast.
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
            // Example: cleared flags become 0x1, so the next pass rewrites the three views and
            // leaves the listener as it is.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so this never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes the flags and clears them in one locked step, so bits set while binding lead
            // to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String data_title = null;
        HomeContentItem data = mData;
        java.lang.String data_imageUrl = null;
        java.lang.String data_description = null;
        java.lang.String data_themeColor = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves every value null, and those nulls still reach the views.
                if (data != null) {
                    // read data.title
                    data_title = data.getTitle();
                    // read data.imageUrl
                    data_imageUrl = data.getImageUrl();
                    // read data.additionalText
                    data_description = data.getAdditionalText();
                    // read data.themeColor
                    data_themeColor = data.getThemeColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homeDescription, data_description);
            // homeDescription gets both the additional text and the theme colour as its
            // background.
            io.drasavia.utils.Bindings.setBackgroundColor(this.homeDescription, data_themeColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homeName, data_title);
            io.drasavia.utils.Bindings.loadImage(this.homeSloganComicImage, data_imageUrl);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The listener built once in the constructor is attached only on a full refresh.
            this.mboundView0.setOnClickListener(mCallback11);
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




            // Passes the click to the item with the root view's context and the view that was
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
