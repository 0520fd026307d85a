/*
 * Declares the binding for the cell_home_banner_top layout. It exposes the banner image and two
 * containers as fields, next to the ElementItem being shown. The inflate overloads create the view
 * tree through inflateInternal, and the bind overloads wrap an existing tree; the short forms pass
 * DataBindingUtil's default component. The implementation fills the image and texts once setData
 * is called.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasavia.R;
import io.drasavia.model.item.ElementItem;

public abstract class CellHomeBannerTopBinding extends ViewDataBinding {
  /**
   * The implementation only locates the badge and image containers by id and never writes to them.
   * Exposing them lets callers reach them directly.
   */
  @NonNull
  public final LinearLayout homeBannerTopBadgeLayout;

  @NonNull
  public final ImageView homeBannerTopImage;

  @NonNull
  public final RelativeLayout homeBannerTopImageLayout;

  @Bindable
  protected ElementItem mData;

  /**
   * The views arrive already located; the constructor only stores them.
   */
  public CellHomeBannerTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout homeBannerTopBadgeLayout, ImageView homeBannerTopImage,
      RelativeLayout homeBannerTopImageLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeBannerTopBadgeLayout = homeBannerTopBadgeLayout;
    this.homeBannerTopImage = homeBannerTopImage;
    this.homeBannerTopImageLayout = homeBannerTopImageLayout;
  }

  /**
   * The implementation stores the item, sets bit 0x1 and requests a rebind. It accepts null, which
   * sends null to the image and both texts.
   */
  public abstract void setData(@Nullable ElementItem data);

  @Nullable
  public ElementItem getData() {
    return mData;
  }

  @NonNull
  public static CellHomeBannerTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CellHomeBannerTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellHomeBannerTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CellHomeBannerTopBinding>inflateInternal(inflater, R.layout.cell_home_banner_top, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CellHomeBannerTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflater has no parent whose layout params it could apply to the root.
    return ViewDataBinding.<CellHomeBannerTopBinding>inflateInternal(inflater, R.layout.cell_home_banner_top, null, false, component);
  }

  public static CellHomeBannerTopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellHomeBannerTopBinding bind(@NonNull View view, @Nullable Object component) {
    // bind inflates nothing. The cast assumes the view was inflated from
    // R.layout.cell_home_banner_top.
    return (CellHomeBannerTopBinding)bind(component, view, R.layout.cell_home_banner_top);
  }
}
