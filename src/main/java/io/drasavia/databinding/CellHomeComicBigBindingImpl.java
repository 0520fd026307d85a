/*
 * Binds one HomeContentItem to the big comic cell. Its additional text, image, theme colour and
 * title go into four views, and a click on the root view is passed to the item. setData and
 * invalidateAll record dirty bits and request a rebind. executeBindings takes and clears those
 * bits under the lock and writes the views. Bit 0x1 means a new item and 0x2 a full refresh, and
 * only 0x2 attaches the click listener again.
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
import io.drasavia.model.item.HomeContentItem;

public class CellHomeComicBigBindingImpl extends CellHomeComicBigBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final ConstraintLayout mboundView0;
    @NonNull
    public final io.drasavia.library.view.image.RoundImageView mboundView1;
    @NonNull
    public final TextView mboundView4;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback2;

    public CellHomeComicBigBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps 5 views, indices 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public CellHomeComicBigBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 3 goes to hoemGenre and index 2 to homeBigComicImage, while indices 0, 1 and 4
        // stay in this class.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[2]
        );
        this.hoemGenre.setTag(null);
        this.homeBigComicImage.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (io.drasavia.library.view.image.RoundImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 1);
        // Replaces the all-ones initial flags with 0x2, so the first pass writes the values and
        // attaches the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 drops a pending 0x1, but the 0x3 mask still rebinds the values.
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
        // Other variable ids return false, and a value of another type fails the cast.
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
            // Example: cleared flags become 0x1, so the next pass rewrites the four views and
            // leaves the listener as it is.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is tracked, so a field change never causes a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes a snapshot of the flags and clears them under the lock, so bits set during the
            // pass cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String data_additionalText = null;
        java.lang.String data_themeColor = null;
        java.lang.String data_title = null;
        HomeContentItem data = mData;
        java.lang.String data_imageUrl = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item all four values stay null and are still written into the views.
                if (data != null) {
                    // read data.additionalText
                    data_additionalText = data.getAdditionalText();
                    // read data.themeColor
                    data_themeColor = data.getThemeColor();
                    // read data.title
                    data_title = data.getTitle();
                    // read data.imageUrl
                    data_imageUrl = data.getImageUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // hoemGenre shows the additional text. The theme colour goes to the round image view
            // at index 1, not to the image view that gets the picture.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hoemGenre, data_additionalText);
            io.drasavia.utils.Bindings.loadImage(this.homeBigComicImage, data_imageUrl);
            io.drasavia.utils.Bindings.setCardBackgroundColor(this.mboundView1, data_themeColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, data_title);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The single listener built in the constructor is attached only on a full refresh.
            this.mboundView0.setOnClickListener(mCallback2);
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



        // Clicks while no item is set are ignored, and sourceId is not used.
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
