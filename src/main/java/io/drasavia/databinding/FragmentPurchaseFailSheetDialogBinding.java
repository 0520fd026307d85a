/*
 * Declares the views and bindable variables of the purchase-failure sheet layout. A subclass
 * supplies the setters that store each variable and schedule a rebind. The views are fixed at
 * construction from the inflated layout, and the three m-prefixed fields carry the error message,
 * click listener and view model that are read during binding. Every inflate overload reaches
 * ViewDataBinding.inflateInternal with this layout id, and bind passes an existing view to
 * ViewDataBinding.bind. Overloads without a component use DataBindingUtil's default one.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasavia.R;
import io.drasavia.ui.main.account.puchasecoin.item.OnItemTypeClickListener;
import io.drasavia.ui.main.account.puchasecoin.viewmodel.ItemTypeSelectViewModel;

public abstract class FragmentPurchaseFailSheetDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView continueToUseBtn;

  @NonNull
  public final ImageView itemDetail;

  @NonNull
  public final ConstraintLayout resultRoot;

  @NonNull
  public final TextView stateDescription;

  @NonNull
  public final TextView stateError;

  /**
   * Set this through setErrorCodeMessage, so the subclass can mark the error text for rebinding;
   * writing this public field directly schedules nothing.
   */
  @Bindable
  public String mErrorCodeMessage;

  @Bindable
  public OnItemTypeClickListener mOnItemClick;

  @Bindable
  public ItemTypeSelectViewModel mViewmodel;

  /**
   * The view arguments arrive from the subclass already resolved from the layout, and the subclass
   * passes 0 for _localFieldCount.
   */
  public FragmentPurchaseFailSheetDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView closeImage, TextView continueToUseBtn, ImageView itemDetail,
      ConstraintLayout resultRoot, TextView stateDescription, TextView stateError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeImage = closeImage;
    this.continueToUseBtn = continueToUseBtn;
    this.itemDetail = itemDetail;
    this.resultRoot = resultRoot;
    this.stateDescription = stateDescription;
    this.stateError = stateError;
  }

  /**
   * This setter is abstract so the subclass can store the value and do its dirty-flag and rebind
   * bookkeeping in the same place.
   */
  public abstract void setErrorCodeMessage(@Nullable String errorCodeMessage);

  @Nullable
  public String getErrorCodeMessage() {
    return mErrorCodeMessage;
  }

  public abstract void setOnItemClick(@Nullable OnItemTypeClickListener onItemClick);

  @Nullable
  public OnItemTypeClickListener getOnItemClick() {
    return mOnItemClick;
  }

  public abstract void setViewmodel(@Nullable ItemTypeSelectViewModel viewmodel);

  @Nullable
  public ItemTypeSelectViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentPurchaseFailSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form attaches nothing and uses the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPurchaseFailSheetDialogBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPurchaseFailSheetDialogBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent,
      @Nullable Object component) {
    // inflateInternal inflates this layout into parent when attachToParent is true and returns the
    // binding typed by the explicit type argument.
    return ViewDataBinding.<FragmentPurchaseFailSheetDialogBinding>inflateInternal(inflater, R.layout.fragment_purchase_fail_sheet_dialog, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FragmentPurchaseFailSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPurchaseFailSheetDialogBinding>inflateInternal(inflater, R.layout.fragment_purchase_fail_sheet_dialog, null, false, component);
  }

  public static FragmentPurchaseFailSheetDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPurchaseFailSheetDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns the binding for this layout id; the cast assumes the view was
    // inflated from this layout.
    return (FragmentPurchaseFailSheetDialogBinding)bind(component, view, R.layout.fragment_purchase_fail_sheet_dialog);
  }
}
