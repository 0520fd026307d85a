/*
 * Declares the binding for the cell_home_content_big layout. It exposes the round image view as a
 * field and holds the ElementItem being shown. The inflate overloads build the view tree through
 * inflateInternal, and the bind overloads wrap an existing tree; the short forms pass
 * DataBindingUtil's default component. How the item reaches the image is left to the
 * implementation of setData.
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
import io.drasavia.library.view.image.RoundImageView;
import io.drasavia.model.item.ElementItem;

public abstract class CellHomeContentBigBinding extends ViewDataBinding {
  @NonNull
  public final RoundImageView homeContentBigRoundimage;

  /**
   * The field is protected so an implementation can write it in setData. getData returns it, and
   * it is null until an item is set.
   */
  @Bindable
  protected ElementItem mData;

  public CellHomeContentBigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundImageView homeContentBigRoundimage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeContentBigRoundimage = homeContentBigRoundimage;
  }

  /**
   * The base class keeps no dirty state of its own, so marking and rebinding happen in the
   * implementation.
   */
  public abstract void setData(@Nullable ElementItem data);

  @Nullable
  public ElementItem getData() {
    return mData;
  }

  @NonNull
  public static CellHomeContentBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CellHomeContentBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellHomeContentBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CellHomeContentBigBinding>inflateInternal(inflater, R.layout.cell_home_content_big, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CellHomeContentBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form called with no parent and no attaching.
    return ViewDataBinding.<CellHomeContentBigBinding>inflateInternal(inflater, R.layout.cell_home_content_big, null, false, component);
  }

  public static CellHomeContentBigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellHomeContentBigBinding bind(@NonNull View view, @Nullable Object component) {
    // bind inflates nothing. The cast assumes the view came from R.layout.cell_home_content_big.
    return (CellHomeContentBigBinding)bind(component, view, R.layout.cell_home_content_big);
  }
}
