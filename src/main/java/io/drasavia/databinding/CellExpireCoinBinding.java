/*
 * Holds an expiring coin row: one public text view for the amount and a CoinExpireItem slot, with
 * setData left to the subclass. The static inflate and bind methods pass the cell_expire_coin
 * layout to ViewDataBinding, using DataBindingUtil's default component when none is given.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasavia.R;
import io.drasavia.model.CoinExpireItem;

public abstract class CellExpireCoinBinding extends ViewDataBinding {
  @NonNull
  public final TextView expireCoin;

  /**
   * The last item given to setData, and it may be null. The subclass reads it on each rebind.
   */
  @Bindable
  public CoinExpireItem mData;

  /**
   * Only the amount view is kept here; the subclass holds the row's other views.
   */
  public CellExpireCoinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView expireCoin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expireCoin = expireCoin;
  }

  public abstract void setData(@Nullable CoinExpireItem data);

  @Nullable
  public CoinExpireItem getData() {
    return mData;
  }

  @NonNull
  public static CellExpireCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CellExpireCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CellExpireCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<CellExpireCoinBinding>inflateInternal(inflater, R.layout.cell_expire_coin, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static CellExpireCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CellExpireCoinBinding>inflateInternal(inflater, R.layout.cell_expire_coin, null, false, component);
  }

  public static CellExpireCoinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellExpireCoinBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's layout is cell_expire_coin.
    return (CellExpireCoinBinding)bind(component, view, R.layout.cell_expire_coin);
  }
}
