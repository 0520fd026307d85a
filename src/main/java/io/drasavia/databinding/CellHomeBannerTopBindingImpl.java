/*
 * Fills the top banner cell from an ElementItem: the image gets the item's image URL, and two text
 * views get its title and additional text. setData sets bit 0x1 and invalidateAll sets bit 0x2 in
 * mDirtyFlags, and each requests a rebind. executeBindings takes and clears the flags under a lock
 * and refreshes the image and texts when either bit is set. It attaches the root click listener
 * only for 0x2. A click reaches _internalCallbackOnClick, which hands the context and the clicked
 * view to the current item.
 */
package io.drasavia.databinding;

import io.drasavia.generated.callback.OnClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.drasavia.R;
import io.drasavia.model.item.ElementItem;
import io.drasavia.utils.Bindings;

public class CellHomeBannerTopBindingImpl extends CellHomeBannerTopBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final ConstraintLayout mboundView0;

  @NonNull
  private final TextView mboundView2;

  @NonNull
  private final TextView mboundView3;

  @Nullable
  private final View.OnClickListener mCallback1;

  // status bit flags
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // The two containers have ids but no bound values. They are found by id and placed in slots 4
    // and 5 of the bindings array.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.home_banner_top_image_layout, 4);
    sViewsWithIds.put(R.id.home_banner_top_badge_layout, 5);
  }

  public CellHomeBannerTopBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array has 6 slots: root 0, image 1, texts 2 and 3, containers 4 and 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  @SuppressWarnings("unchecked")
  private CellHomeBannerTopBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The base constructor takes its views as badge layout, image, image layout, which is why they
    // are read from slots 5, 1 and 4 in that order.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[5]
        , (ImageView) bindings[1]
        , (RelativeLayout) bindings[4]
        );
    // Only views with bound values have their tags cleared; the two id-only containers are left as
    // they are.
    this.homeBannerTopImage.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This resets the flags to 0x2 alone, which still matches the 0x3 mask, so the image and
        // both texts are refreshed as well.
        mDirtyFlags = 0x2L;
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
    // Only id 7 is handled; any other id returns false.
    if (7 == variableId) {
      setData((ElementItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable ElementItem Data) {
    this.mData = Data;
    synchronized(this) {
      // ORing the bit keeps any pending 0x2, so a setData right after invalidateAll still attaches
      // the listener.
      mDirtyFlags |= 0x1L;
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
    // localize variables for thread safety
    String dataTitle = null;
    String dataAdditionalText = null;
    ElementItem data = mData;
    String dataGetImageUrl = null;

    if ((dirtyFlags & 0x3L) != 0) {
            // With null data the title, additional text and URL stay null. Both texts are then set
            // to null, and loadImage receives null.
            if(data != null) {
                // read data.title
                dataTitle = data.getTitle();
                // read data.getImageUrl
                dataGetImageUrl = data.getGetImageUrl();
                // read data.additionalText
                dataAdditionalText = data.getAdditionalText();
            }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
        Bindings.loadImage(this.homeBannerTopImage, dataGetImageUrl);
        TextViewBindingAdapter.setText(this.mboundView2, dataTitle);
        TextViewBindingAdapter.setText(this.mboundView3, dataAdditionalText);
    }
    // When only 0x1 is set (a later setData), this is skipped and the listener from the first pass
    // stays.
    if ((dirtyFlags & 0x2L) != 0) {
        this.mboundView0.setOnClickListener(mCallback1);
    }
  }

  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // localize variables for thread safety
    ElementItem data = mData;
    // data != null
    boolean dataJavaLangObjectNull = false;

    // The item is read at click time; without one, the click is ignored.
    dataJavaLangObjectNull = (data) != (null);
    if (dataJavaLangObjectNull) {
      data.onClick(getRoot().getContext(), callbackArg_0);
    }
  }
  /* flag mapping
      flag 0 (0x1L): data
      flag 1 (0x2L): null
    flag mapping end*/
}
