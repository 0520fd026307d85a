/*
 * Shows an ElementItem as a single image. The root view is an ImageView whose picture comes from
 * the item's getGetImageUrl, and whose clicks are forwarded to the item. setData sets bit 0x1 and
 * invalidateAll sets bit 0x2 in mDirtyFlags, and both request a rebind. executeBindings swaps the
 * flags out under a lock and reloads the image when either bit is set, but installs the click
 * listener only when 0x2 is set.
 */
package io.drasavia.databinding;

import io.drasavia.generated.callback.OnClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.drasavia.model.item.ElementItem;
import io.drasavia.utils.Bindings;

public class CellHomeBannerSwipeBindingImpl extends CellHomeBannerSwipeBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final ImageView mboundView0;

  @Nullable
  private final View.OnClickListener mCallback5;

  // status bit flags
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public CellHomeBannerSwipeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Only one view is collected: the root, in slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  @SuppressWarnings("unchecked")
  private CellHomeBannerSwipeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (ImageView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    mCallback5 = new OnClickListener(this, 1);
    // Flag 0x2 from this call makes the first pass attach mCallback5 as well as load the image.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 alone still matches the 0x3 mask, so a full invalidation also reloads the image.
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
    // 7 is the id for the item. Any other id returns false and leaves the binding unchanged.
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
      // ORing the bit keeps any pending 0x2, so the listener is still attached on the next pass.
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
    String dataGetImageUrl = null;
    ElementItem data = mData;

    // With null data the URL stays null, and loadImage receives null.
    if ((dirtyFlags & 0x3L) != 0) {
            if(data != null) {
                // read data.getImageUrl
                dataGetImageUrl = data.getGetImageUrl();
            }
    }
    // batch finished
    if ((dirtyFlags & 0x2L) != 0) {
        // The listener is attached only when 0x2 is set. A later setData (0x1 only) skips this
        // line and keeps the existing listener.
        this.mboundView0.setOnClickListener(mCallback5);
    }
    if ((dirtyFlags & 0x3L) != 0) {
        Bindings.loadImage(this.mboundView0, dataGetImageUrl);
    }
  }

  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // localize variables for thread safety
    ElementItem data = mData;
    // data != null
    boolean dataJavaLangObjectNull = false;

    // This click passes only the context to the item, not the clicked view. Nothing happens when
    // no item is set.
    dataJavaLangObjectNull = (data) != (null);
    if (dataJavaLangObjectNull) {
      data.onClick(getRoot().getContext());
    }
  }
  /* flag mapping
      flag 0 (0x1L): data
      flag 1 (0x2L): null
    flag mapping end*/
}
