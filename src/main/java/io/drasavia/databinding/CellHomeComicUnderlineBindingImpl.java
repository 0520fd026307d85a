/*
 * Binds one HomeContentItem to a home cell. The item's image URL, title and theme colour go to an
 * ImageView, a TextView and a FrameLayout, and a click on the root LinearLayout is forwarded to
 * the item. Setters record what changed as bits in mDirtyFlags and request a rebind.
 * executeBindings later snapshots and clears those bits and pushes only the affected values to the
 * views. The click listener is installed only by a full invalidation, which the constructor
 * triggers, and it reads mData when clicked rather than when bound.
 */
package io.drasavia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.drasavia.generated.callback.OnClickListener;

import io.drasavia.BR;

public class CellHomeComicUnderlineBindingImpl extends CellHomeComicUnderlineBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.FrameLayout mboundView2;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback9;

    public CellHomeComicUnderlineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a four-slot array. The other constructor then
        // casts slots 0 to 3 to the LinearLayout, ImageView, FrameLayout and TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public CellHomeComicUnderlineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Each captured view has its tag reset to null once it has been looked up by index.
        this.homeUnderlineComicImage.setTag(null);
        this.homeUnderlineComicName.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new OnClickListener(this, 1);
        // Marks everything dirty, so the first executeBindings pass also installs the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 rather than OR-ing it drops any earlier bits. The 0x3 mask in
                // executeBindings still matches 0x2, so the data views are refreshed as well.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false, so the caller can tell the variable was not handled here.
        if (BR.data == variableId) {
            setData((io.drasavia.model.item.HomeContentItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable io.drasavia.model.item.HomeContentItem Data) {
        this.mData = Data;
        synchronized(this) {
            // Only bit 0x1 is set. The next pass rewrites the three data views but not the
            // listener, which is applied only under 0x2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A setter that runs after this block
        // sets fresh bits that survive to the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataTitle = null;
        io.drasavia.model.item.HomeContentItem data = mData;
        java.lang.String dataImageUrl = null;
        java.lang.String dataThemeColor = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With null data all three strings stay null, and those nulls are still pushed to
                // the views below.
                if (data != null) {
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.imageUrl
                    dataImageUrl = data.getImageUrl();
                    // read data.themeColor
                    dataThemeColor = data.getThemeColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            io.drasavia.utils.Bindings.loadImage(this.homeUnderlineComicImage, dataImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homeUnderlineComicName, dataTitle);
            io.drasavia.utils.Bindings.setBackgroundColor(this.mboundView2, dataThemeColor);
        }
        // Example: right after the constructor the flags are 0x2, so both this block and the 0x3
        // block run.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mCallback9);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // data
        io.drasavia.model.item.HomeContentItem data = mData;
        // data != null
        boolean dataJavaLangObjectNull = false;



        dataJavaLangObjectNull = (data) != (null);
        // A click while no data is set does nothing.
        if (dataJavaLangObjectNull) {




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
