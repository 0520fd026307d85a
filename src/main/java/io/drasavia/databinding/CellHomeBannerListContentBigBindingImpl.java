/*
 * Fills one list cell from an ElementItem. setData stores the item, sets a dirty bit and requests
 * a rebind; executeBindings later copies the item's fields into the image, badge, ranking,
 * view-count and title views and toggles their visibility. In mDirtyFlags, bit 0x1 means the item
 * changed and bit 0x2 means everything was invalidated, which also installs the click listener.
 * Clicks on the root go through the OnClickListener callback to _internalCallbackOnClick, which
 * forwards them to the current item. The flags are read and written only inside blocks
 * synchronized on the binding.
 */
package io.drasavia.databinding;

import io.drasavia.generated.callback.OnClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public class CellHomeBannerListContentBigBindingImpl extends CellHomeBannerListContentBigBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final ConstraintLayout mboundView0;

  @NonNull
  private final ImageView mboundView2;

  @NonNull
  private final TextView mboundView3;

  @NonNull
  private final TextView mboundView5;

  @NonNull
  private final TextView mboundView6;

  @Nullable
  private final View.OnClickListener mCallback1;

  // status bit flags
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public CellHomeBannerListContentBigBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks root and collects 8 views into an array, and the private constructor casts
    // each one by its slot number. Both lookup tables are null, so no included layouts or id-only
    // views are mapped.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  @SuppressWarnings("unchecked")
  private CellHomeBannerListContentBigBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 0 means no observable fields are watched, which is why onFieldChange
    // always returns false. Slots 4, 7 and 1 become the base class's public views.
    super(bindingComponent, root, 0
        , (RelativeLayout) bindings[4]
        , (TextView) bindings[7]
        , (RoundImageView) bindings[1]
        );
    // Each located view has its tag cleared, so the tags are free once mapping is done.
    this.homeContentAdditional.setTag(null);
    this.homeContentBadge.setTag(null);
    this.homeContentBigRoundimage.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (ImageView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView5 = (TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (TextView) bindings[6];
    this.mboundView6.setTag(null);
    // setRootTag links the root view to this binding, so that bind(view) can find the binding
    // again later.
    setRootTag(root);
    // listeners
    mCallback1 = new OnClickListener(this, 1);
    // Setting flag 0x2 here makes the first executeBindings both fill the views and attach the
    // click listener. It also replaces the initial -1 in mDirtyFlags.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs. 0x2 alone still passes the 0x3 mask in executeBindings
        // (0x2 & 0x3 = 0x2), so every bound view is refreshed.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Returns true while any flag is set; executeBindings clears them all at once.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 7 is the only id this binding accepts, and it is used for its item. Any other id returns
    // false, so the caller knows it was not handled. A non-ElementItem value under 7 throws
    // ClassCastException.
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
      // ORing the bit keeps a pending 0x2, so a setData right after invalidateAll still reattaches
      // the listener.
      mDirtyFlags |= 0x1L;
    }
    // The change is announced under id 7 before the rebind is scheduled.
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
      // Copying and clearing in one locked step means a setData that arrives while the views
      // update sets a fresh bit and gets its own pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    String dataAdditionalTitle = null;
    ElementItem data = mData;
    String badgeType = null;
    String badgeLabel = null;
    String dataImageUrl = null;
    String dataStatus = null;
    boolean dataVisibleViewCount = false;
    boolean dataNotVisibleViewCount = false;
    BadgeItem dataBadge = null;
    boolean dataVisibleAdditionalLayout = false;
    String dataRanking = null;
    Boolean dataOriginal = null;
    boolean dataOriginalUnboxed = false;
    String dataGetViewCount = null;

    // Example: a later setData leaves only 0x1. Then 0x1 & 0x3 = 1, so the views refresh, but 0x1
    // & 0x2 = 0, so the listener is left as it is.
    if ((dirtyFlags & 0x3L) != 0) {

        // With null data, every string stays null and every boolean stays false, so setText
        // receives null and each visible call receives false.
        if (data != null) {
            // read data.visibleViewCount
            dataVisibleViewCount = data.getVisibleViewCount();
            // read data.ranking
            dataRanking = data.getRanking();
            // read data.imageUrl
            dataImageUrl = data.getImageUrl();
            // read data.visibleAdditionalLayout
            dataVisibleAdditionalLayout = data.getVisibleAdditionalLayout();
            // read data.status
            dataStatus = data.getStatus();
            // read data.original
            dataOriginal = data.getOriginal();
            // read data.getViewCount
            dataGetViewCount = data.getGetViewCount();
            // read data.additionalTitle
            dataAdditionalTitle = data.getAdditionalTitle();
            // read data.badge
            dataBadge = data.getBadge();
        }

        // read !data.visibleViewCount
        dataNotVisibleViewCount = !dataVisibleViewCount;
        // a missing original flag counts as false
        dataOriginalUnboxed = ViewDataBinding.safeUnbox(dataOriginal);

        // Badge type and label are read only when the item has a badge. Otherwise setContentBadge
        // gets both as null, alongside the status.
        if(dataBadge != null) {
            // read data.badge.type
            badgeType = dataBadge.getType();
            // read data.badge.label
            badgeLabel = dataBadge.getLabel();
        }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
        Bindings.visible(this.homeContentAdditional, dataVisibleAdditionalLayout);
        Bindings.setContentBadge(this.homeContentBadge, dataStatus, badgeType, badgeLabel);
        Bindings.loadImage(this.homeContentBigRoundimage, dataImageUrl);
        Bindings.visible(this.mboundView2, dataOriginalUnboxed);
        TextViewBindingAdapter.setText(this.mboundView3, dataRanking);
        // mboundView5 and mboundView6 receive opposite flags derived from visibleViewCount. The
        // view count goes into the first and the additional title into the second.
        Bindings.visible(this.mboundView5, dataVisibleViewCount);
        TextViewBindingAdapter.setText(this.mboundView5, dataGetViewCount);
        Bindings.visible(this.mboundView6, dataNotVisibleViewCount);
        TextViewBindingAdapter.setText(this.mboundView6, dataAdditionalTitle);
    }
    // The listener does not depend on the item, because the callback reads mData at click time. So
    // it is attached only on a full invalidation.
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

    // The item is read when the click happens, so the latest item receives it; with no item the
    // click is ignored. sourceId is not checked because only callback id 1 exists.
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
