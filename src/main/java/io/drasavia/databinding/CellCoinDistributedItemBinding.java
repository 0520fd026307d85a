/*
 * Abstract binding for a coin history row that holds the row's three text views, its constraint
 * layout and one bindable CoinHistoryItem. A row is obtained either by inflating through the
 * static inflate overloads or by wrapping an already inflated view with bind. The overloads
 * without a component argument forward to the deprecated ones, passing DataBindingUtil's default
 * component. setData is left to the subclass, which stores the item and schedules the views to be
 * refreshed, while getData only reads the stored field back.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasavia.model.CoinHistoryItem;

public abstract class CellCoinDistributedItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView coins;

  @NonNull
  public final TextView description;

  @NonNull
  public final ConstraintLayout distributedLayout;

  @NonNull
  public final TextView historyDate;

  /**
   * Item most recently passed to setData, null until one is set; getData returns it and the
   * subclass reads it when binding.
   */
  @Bindable
  public CoinHistoryItem mData;

  public CellCoinDistributedItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView coins, TextView description, ConstraintLayout distributedLayout,
      TextView historyDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coins = coins;
    this.description = description;
    this.distributedLayout = distributedLayout;
    this.historyDate = historyDate;
  }

  public abstract void setData(@Nullable CoinHistoryItem data);

  @Nullable
  public CoinHistoryItem getData() {
    return mData;
  }

  @NonNull
  public static CellCoinDistributedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CellCoinDistributedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Every inflate and bind overload here uses this same constant id, so changing it means
    // changing all three call sites.
    return ViewDataBinding.<CellCoinDistributedItemBinding>inflateInternal(inflater, 2131427368, parent, attachToParent, component);
  }

  @NonNull
  public static CellCoinDistributedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CellCoinDistributedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CellCoinDistributedItemBinding>inflateInternal(inflater, 2131427368, null, false, component);
  }

  public static CellCoinDistributedItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellCoinDistributedItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CellCoinDistributedItemBinding)bind(component, view, 2131427368);
  }
}
