/*
 * Binds a ComicItem to the comic info view: cover image, name, authors, description and publish
 * day. setData sets a dirty bit and requests a rebind. executeBindings then snapshots and clears
 * the bits and, if either bit is set, reads the item and writes all five views. The close button
 * and genre chip group are captured by id but receive no bound values here.
 */
package io.drasavia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.drasavia.BR;
import io.drasavia.R;

public class ViewComicInfoBindingImpl extends ViewComicInfoBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views that have ids but no expressions are found by id rather than by tag. The values 6 and
    // 7 are their slots in the bindings array, after the tagged slots 0 to 5.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.comic_info_genre_layout, 6);
    sViewsWithIds.put(R.id.comic_info_close, 7);
  }
  // views
  @NonNull
  public final android.widget.RelativeLayout mboundView0;
  @NonNull
  public final android.widget.ImageView mboundView1;
  @NonNull
  public final android.widget.TextView mboundView3;
  @NonNull
  public final android.widget.TextView mboundView4;
  @NonNull
  public final android.widget.TextView mboundView5;

  public ViewComicInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots are filled: 0 to 5 are tagged views, and 6 and 7 come from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  public ViewComicInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[7]
        , (com.google.android.material.chip.ChipGroup) bindings[6]
        , (android.widget.TextView) bindings[2]
        );
    // Only views found by tag have their tags reset; the close button and chip group are left
    // untouched.
    this.comicInfoUpdate.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (android.widget.TextView) bindings[5];
    this.mboundView5.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 matches the 0x3 mask, so a full invalidation rewrites all views. With no listener in
        // this binding, 0x2 and 0x1 lead to the same work.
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
    if (BR.data == variableId) {
      setData((io.drasavia.model.item.ComicItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable io.drasavia.model.item.ComicItem Data) {
    this.mData = Data;
    synchronized(this) {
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
    // The flags are copied and cleared under the lock, so bits set by a later setData call are
    // kept for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String dataThumbnailCover = null;
    io.drasavia.model.item.ComicItem data = mData;
    java.lang.String dataDescription = null;
    java.lang.String dataName = null;
    java.lang.String dataAuthorAll = null;

    if ((dirtyFlags & 0x3L) != 0) {



      // With null data the four strings stay null, and those nulls are still written to the views.
      if (data != null) {
        // read data.thumbnailCover
        dataThumbnailCover = data.getThumbnailCover();
        // read data.description
        dataDescription = data.getDescription();
        // read data.name
        dataName = data.getName();
        // read data.authorAll
        dataAuthorAll = data.getAuthorAll();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // setComicPublishDay receives the whole item rather than one field, and it receives null
      // when no item is set.
      io.drasavia.utils.Bindings.setComicPublishDay(this.comicInfoUpdate, data);
      io.drasavia.utils.Bindings.loadImage(this.mboundView1, dataThumbnailCover);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, dataAuthorAll);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, dataDescription);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): data
      flag 1 (0x2L): null
      flag mapping end*/
}
