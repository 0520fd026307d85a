/*
 * Abstract base for the cell_home_genre_basic binding, holding only the bindable ElementItem and
 * exposing no view fields, unlike the content cells. Subclasses implement setData, and the static
 * inflate and bind methods resolve the layout id through the default binding component.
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

public abstract class CellHomeGenreBasicBinding extends ViewDataBinding {


  /**
   * Returned by getData and read by the subclass during binding; it is null until setData is
   * called.
   */
  @Bindable
  protected ElementItem mData;

  public CellHomeGenreBasicBinding(Object _bindingComponent, View _root, int _localFieldCount
  ) {
    // No views are passed up, so every bound view is held privately by the subclass.
    super(_bindingComponent, _root, _localFieldCount);

  }

  public abstract void setData(@Nullable ElementItem data);

  @Nullable
  public ElementItem getData() {
    return mData;
  }

  @NonNull
  public static CellHomeGenreBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot true the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CellHomeGenreBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CellHomeGenreBasicBinding>inflateInternal(inflater, R.layout.cell_home_genre_basic, root, attachToRoot, component);
  }

  @NonNull
  public static CellHomeGenreBasicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CellHomeGenreBasicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<CellHomeGenreBasicBinding>inflateInternal(inflater, R.layout.cell_home_genre_basic, null, false, component);
  }

  public static CellHomeGenreBasicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellHomeGenreBasicBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from cell_home_genre_basic and casts the result to this type.
    return (CellHomeGenreBasicBinding)bind(component, view, R.layout.cell_home_genre_basic);
  }
}
