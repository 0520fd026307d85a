/*
 * Holds the typed views of a coin history row and its CoinHistoryItem, but leaves filling the
 * views to a subclass that implements setData. The static inflate and bind methods pass the
 * cell_coin_history_item layout to the ViewDataBinding machinery. The overloads without a
 * component argument supply DataBindingUtil's default component.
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

import io.drasavia.R;
import io.drasavia.model.CoinHistoryItem;

public abstract class CellCoinHistoryItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView usedCoins;

  @NonNull
  public final TextView usedDate;

  @NonNull
  public final TextView usedDescription;

  @NonNull
  public final ConstraintLayout usedLayout;

  @NonNull
  public final TextView usedTitle;

  /**
   * The last item handed to setData, read back by getData and by the subclass when it rebinds. It
   * may be null.
   */
  @Bindable
  public CoinHistoryItem mData;

  public CellCoinHistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView usedCoins, TextView usedDate, TextView usedDescription, ConstraintLayout usedLayout,
      TextView usedTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.usedCoins = usedCoins;
    this.usedDate = usedDate;
    this.usedDescription = usedDescription;
    this.usedLayout = usedLayout;
    this.usedTitle = usedTitle;
  }

  /**
   * The implementation in this document stores the item and schedules a rebind; the views are
   * written later, not inside this call.
   */
  public abstract void setData(@Nullable CoinHistoryItem data);

  @Nullable
  public CoinHistoryItem getData() {
    return mData;
  }

  @NonNull
  public static CellCoinHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the no-parent overload, so the row is created detached and gets no layout
    // params from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CellCoinHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CellCoinHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<CellCoinHistoryItemBinding>inflateInternal(inflater, R.layout.cell_coin_history_item, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static CellCoinHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CellCoinHistoryItemBinding>inflateInternal(inflater, R.layout.cell_coin_history_item, null, false, component);
  }

  public static CellCoinHistoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellCoinHistoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from the coin history row layout whose id is passed
    // here.
    return (CellCoinHistoryItemBinding)bind(component, view, R.layout.cell_coin_history_item);
  }
}
