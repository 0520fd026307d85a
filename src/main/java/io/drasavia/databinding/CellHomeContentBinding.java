/*
 * Abstract base for the cell_home_content binding. It holds the round image view and the bindable
 * ElementItem, and leaves setData, where changes become view updates, to a subclass. Its static
 * inflate and bind methods all resolve the layout id through the default binding component.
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

public abstract class CellHomeContentBinding extends ViewDataBinding {
  @NonNull

  public final RoundImageView homeContentRoundimage;

  @Bindable
  protected ElementItem mData;

  public CellHomeContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundImageView homeContentRoundimage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeContentRoundimage = homeContentRoundimage;
  }

  public abstract void setData(@Nullable ElementItem data);

  @Nullable
  public ElementItem getData() {
    return mData;
  }

  @NonNull
  public static CellHomeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component; with attachToRoot true the
    // inflated view is added to root.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CellHomeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CellHomeContentBinding>inflateInternal(inflater, R.layout.cell_home_content, root, attachToRoot, component);
  }

  @NonNull
  public static CellHomeContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CellHomeContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so no parent layout params are applied.
    return ViewDataBinding.<CellHomeContentBinding>inflateInternal(inflater, R.layout.cell_home_content, null, false, component);
  }

  public static CellHomeContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellHomeContentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated from cell_home_content and casts the result to this
    // type.
    return (CellHomeContentBinding)bind(component, view, R.layout.cell_home_content);
  }
}
