/*
 * Declares the views and bindable variables of the purchase selection sheet layout. The layout
 * holds a radio group of payment-type buttons, a dropdown inside a text input layout, price and
 * item text, and a confirm text. A subclass implements the three abstract setters for the click
 * listener, the selected item type and the view model, and the getters return the m-prefixed
 * fields. Every inflate overload ends in ViewDataBinding.inflateInternal with this layout id, and
 * bind casts what ViewDataBinding.bind returns for an existing view.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import io.drasavia.R;
import io.drasavia.ui.main.account.puchasecoin.item.OnItemTypeClickListener;
import io.drasavia.ui.main.account.puchasecoin.item.PurchaseItemType;
import io.drasavia.ui.main.account.puchasecoin.viewmodel.ItemTypeSelectViewModel;

public abstract class FragmentPurchaseSelectSheetDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout contextMenuTv;

  @NonNull
  public final View divider;

  @NonNull
  public final MaterialAutoCompleteTextView filledExposedDropdown;

  @NonNull
  public final TextView itemDetail;

  /**
   * This is a view from the layout and is unrelated to the parent argument of the static inflate
   * methods.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final TextView priceDetail;

  @NonNull
  public final TextView purchaseConfirm;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView sheetTitle;

  @NonNull
  public final RadioButton typeCredit;

  @NonNull
  public final RadioButton typeGiftVoucherPayment;

  @NonNull
  public final RadioButton typeIap;

  @NonNull
  public final RadioButton typeMobilePayment;

  @NonNull
  public final RadioButton typePayco;

  /**
   * typePaycoLabel and typePaycoLayout are LinearLayout containers, separate from the typePayco
   * radio button.
   */
  @NonNull
  public final LinearLayout typePaycoLabel;

  @NonNull
  public final LinearLayout typePaycoLayout;

  /**
   * Change these through setOnItemClick, setType and setViewmodel, which the subclass implements;
   * writing the public fields directly calls no setter.
   */
  @Bindable
  public OnItemTypeClickListener mOnItemClick;

  @Bindable
  public PurchaseItemType mType;

  @Bindable
  public ItemTypeSelectViewModel mViewmodel;

  /**
   * Takes all sixteen views, already resolved by the subclass, and stores each one in the final
   * field of the same name.
   */
  public FragmentPurchaseSelectSheetDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputLayout contextMenuTv, View divider,
      MaterialAutoCompleteTextView filledExposedDropdown, TextView itemDetail,
      ConstraintLayout parent, TextView priceDetail, TextView purchaseConfirm,
      RadioGroup radioGroup, TextView sheetTitle, RadioButton typeCredit,
      RadioButton typeGiftVoucherPayment, RadioButton typeIap, RadioButton typeMobilePayment,
      RadioButton typePayco, LinearLayout typePaycoLabel, LinearLayout typePaycoLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contextMenuTv = contextMenuTv;
    this.divider = divider;
    this.filledExposedDropdown = filledExposedDropdown;
    this.itemDetail = itemDetail;
    this.parent = parent;
    this.priceDetail = priceDetail;
    this.purchaseConfirm = purchaseConfirm;
    this.radioGroup = radioGroup;
    this.sheetTitle = sheetTitle;
    this.typeCredit = typeCredit;
    this.typeGiftVoucherPayment = typeGiftVoucherPayment;
    this.typeIap = typeIap;
    this.typeMobilePayment = typeMobilePayment;
    this.typePayco = typePayco;
    this.typePaycoLabel = typePaycoLabel;
    this.typePaycoLayout = typePaycoLayout;
  }

  public abstract void setOnItemClick(@Nullable OnItemTypeClickListener onItemClick);

  @Nullable
  public OnItemTypeClickListener getOnItemClick() {
    return mOnItemClick;
  }

  /**
   * Stores the selected PurchaseItemType for use during binding; getType returns whatever mType
   * holds, which may be null.
   */
  public abstract void setType(@Nullable PurchaseItemType type);

  @Nullable
  public PurchaseItemType getType() {
    return mType;
  }

  public abstract void setViewmodel(@Nullable ItemTypeSelectViewModel viewmodel);

  @Nullable
  public ItemTypeSelectViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentPurchaseSelectSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form attaches nothing and uses the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPurchaseSelectSheetDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPurchaseSelectSheetDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // When attachToParent is true, inflateInternal adds the inflated root to parent; the explicit
    // type argument types the returned binding.
    return ViewDataBinding.<FragmentPurchaseSelectSheetDialogBinding>inflateInternal(inflater, R.layout.fragment_purchase_select_sheet_dialog, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FragmentPurchaseSelectSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPurchaseSelectSheetDialogBinding>inflateInternal(inflater, R.layout.fragment_purchase_select_sheet_dialog, null, false, component);
  }

  public static FragmentPurchaseSelectSheetDialogBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout; the cast in the overload below assumes the
    // view came from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPurchaseSelectSheetDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentPurchaseSelectSheetDialogBinding)bind(component, view, R.layout.fragment_purchase_select_sheet_dialog);
  }
}
