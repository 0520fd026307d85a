/*
 * Declares the binding for the cell_home_banner_swipe layout. It exposes no views as fields and
 * only holds the ElementItem being shown. The static inflate overloads create the view tree
 * through inflateInternal, and the bind overloads wrap an existing one. The short forms pass
 * DataBindingUtil's default component, and the item is supplied afterwards through setData.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasavia.R;
import io.drasavia.model.item.ElementItem;

public abstract class CellHomeBannerSwipeBinding extends ViewDataBinding {
  @Bindable
  protected ElementItem mData;

  /**
   * There are no view fields; the implementation in this package keeps its only view, the root
   * image, private.
   */
  public CellHomeBannerSwipeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation stores the item, marks it dirty and requests a rebind. It accepts null, in
   * which case loadImage receives a null URL.
   */
  public abstract void setData(@Nullable ElementItem data);

  @Nullable
  public ElementItem getData() {
    return mData;
  }

  @NonNull
  public static CellHomeBannerSwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CellHomeBannerSwipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellHomeBannerSwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CellHomeBannerSwipeBinding>inflateInternal(inflater, R.layout.cell_home_banner_swipe, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CellHomeBannerSwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CellHomeBannerSwipeBinding>inflateInternal(inflater, R.layout.cell_home_banner_swipe, null, false, component);
  }

  public static CellHomeBannerSwipeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellHomeBannerSwipeBinding bind(@NonNull View view, @Nullable Object component) {
    // bind inflates nothing. The cast assumes the view was inflated from
    // R.layout.cell_home_banner_swipe.
    return (CellHomeBannerSwipeBinding)bind(component, view, R.layout.cell_home_banner_swipe);
  }
}
