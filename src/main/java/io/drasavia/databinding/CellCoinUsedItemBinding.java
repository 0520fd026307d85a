/*
 * Abstract binding holding four text views and a constraint layout for a row bound to one
 * CoinHistoryItem. Instances come from the static inflate overloads, which create the views, or
 * from bind, which wraps a view that already exists. The overloads without a component forward to
 * the deprecated ones with DataBindingUtil's default component. The subclass implements setData to
 * store the item and refresh the views, and getData simply returns the stored field.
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

public abstract class CellCoinUsedItemBinding extends ViewDataBinding {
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
   * Null until setData stores an item; the subclass reads it when binding, so assigning it
   * directly skips the refresh that setData schedules.
   */
  @Bindable
  public CoinHistoryItem mData;

  public CellCoinUsedItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView usedCoins, TextView usedDate, TextView usedDescription,
      ConstraintLayout usedLayout, TextView usedTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.usedCoins = usedCoins;
    this.usedDate = usedDate;
    this.usedDescription = usedDescription;
    this.usedLayout = usedLayout;
    this.usedTitle = usedTitle;
  }

  /**
   * Declared here so callers holding only this type can set the item; getData relies on the
   * implementation keeping mData current.
   */
  public abstract void setData(@Nullable CoinHistoryItem data);

  @Nullable
  public CoinHistoryItem getData() {
    return mData;
  }

  @NonNull
  public static CellCoinUsedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CellCoinUsedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The same constant id appears in both inflateInternal calls and in bind, so all three must
    // stay in step.
    return ViewDataBinding.<CellCoinUsedItemBinding>inflateInternal(inflater, 2131427369, parent, attachToParent, component);
  }

  @NonNull
  public static CellCoinUsedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CellCoinUsedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CellCoinUsedItemBinding>inflateInternal(inflater, 2131427369, null, false, component);
  }

  public static CellCoinUsedItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellCoinUsedItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (CellCoinUsedItemBinding)bind(component, view, 2131427369);
  }
}
