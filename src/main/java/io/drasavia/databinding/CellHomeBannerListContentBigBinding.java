/*
 * Declares the binding for the cell_home_banner_list_content_big layout. It exposes three views as
 * fields and holds the ElementItem being shown; a concrete subclass supplies the setter that fills
 * the views. The static inflate overloads build the view tree through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a tree that is already inflated.
 * The shorter overloads forward to the deprecated ones, passing DataBindingUtil's default
 * component. After creating the binding, callers hand it an item through setData.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasavia.R;
import io.drasavia.library.view.image.RoundImageView;
import io.drasavia.model.item.ElementItem;

public abstract class CellHomeBannerListContentBigBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout homeContentAdditional;

  @NonNull
  public final TextView homeContentBadge;

  @NonNull
  public final RoundImageView homeContentBigRoundimage;

  /**
   * Only setData writes this field and getData reads it. It stays null until an item is set.
   */
  @Bindable
  protected ElementItem mData;

  public CellHomeBannerListContentBigBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout homeContentAdditional, TextView homeContentBadge,
      RoundImageView homeContentBigRoundimage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeContentAdditional = homeContentAdditional;
    this.homeContentBadge = homeContentBadge;
    this.homeContentBigRoundimage = homeContentBigRoundimage;
  }

  /**
   * The implementation in this package stores the item, marks it dirty and requests a rebind. It
   * accepts null, which leaves every text null and every visibility flag false.
   */
  public abstract void setData(@Nullable ElementItem data);

  @Nullable
  public ElementItem getData() {
    return mData;
  }

  @NonNull
  public static CellHomeBannerListContentBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated tree is added to root. root may be null when the
    // view will be placed later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CellHomeBannerListContentBigBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, the same as the four-argument form called
    // with null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellHomeBannerListContentBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CellHomeBannerListContentBigBinding>inflateInternal(inflater, R.layout.cell_home_banner_list_content_big, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CellHomeBannerListContentBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CellHomeBannerListContentBigBinding>inflateInternal(inflater, R.layout.cell_home_banner_list_content_big, null, false, component);
  }

  public static CellHomeBannerListContentBigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellHomeBannerListContentBigBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind inflates nothing. The cast assumes the view tree was built from
    // R.layout.cell_home_banner_list_content_big.
    return (CellHomeBannerListContentBigBinding)bind(component, view, R.layout.cell_home_banner_list_content_big);
  }
}
