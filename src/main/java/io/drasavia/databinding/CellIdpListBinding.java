/*
 * Abstract base for the cell_idp_list binding. It exposes an ImageView and a ConstraintLayout from
 * the layout, plus three bindable variables: an IdpListItem, an IdpProcessListener and an
 * IdpViewModel. Each variable has an abstract setter for a subclass to implement and a getter that
 * returns the stored field. The static inflate and bind methods resolve the layout id through the
 * default binding component.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasavia.R;
import io.drasavia.ui.component.IdpListItem;
import io.drasavia.ui.main.account.myaccount.IdpProcessListener;
import io.drasavia.ui.main.account.myaccount.sign.idp.IdpViewModel;

public abstract class CellIdpListBinding extends ViewDataBinding {
  @NonNull

  public final ImageView appleIconImageview;

  @NonNull

  public final ConstraintLayout idpAppleLayout;

  /**
   * Each of the three variables is null until its setter runs, and the setters accept null, so
   * readers must allow for null.
   */
  @Bindable
  protected IdpListItem mData;

  @Bindable
  protected IdpProcessListener mListener;

  @Bindable
  protected IdpViewModel mViewModel;

  /**
   * The subclass finds the two views in the inflated layout and passes them here; they are final
   * and never change.
   */
  public CellIdpListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView appleIconImageview, ConstraintLayout idpAppleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appleIconImageview = appleIconImageview;
    this.idpAppleLayout = idpAppleLayout;
  }

  public abstract void setData(@Nullable IdpListItem data);

  @Nullable
  public IdpListItem getData() {
    return mData;
  }

  public abstract void setListener(@Nullable IdpProcessListener listener);

  @Nullable
  public IdpProcessListener getListener() {
    return mListener;
  }

  public abstract void setViewModel(@Nullable IdpViewModel viewModel);

  @Nullable
  public IdpViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CellIdpListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component on; with attachToRoot true the new view is added to root.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CellIdpListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CellIdpListBinding>inflateInternal(inflater, R.layout.cell_idp_list, root, attachToRoot, component);
  }

  @NonNull
  public static CellIdpListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CellIdpListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so no parent layout params apply.
    return ViewDataBinding.<CellIdpListBinding>inflateInternal(inflater, R.layout.cell_idp_list, null, false, component);
  }

  public static CellIdpListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellIdpListBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from cell_idp_list and casts the result to this type.
    return (CellIdpListBinding)bind(component, view, R.layout.cell_idp_list);
  }
}
