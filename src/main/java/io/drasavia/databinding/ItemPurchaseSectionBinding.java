package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.drasavia.R;

public final class ItemPurchaseSectionBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView purchaseItemRecyclerview;

  @NonNull
  public final android.widget.TextView purchaseItemTitle;

  private ItemPurchaseSectionBinding(@NonNull android.widget.LinearLayout rootView,
      @NonNull androidx.recyclerview.widget.RecyclerView purchaseItemRecyclerview,
      @NonNull android.widget.TextView purchaseItemTitle) {
    this.rootView = rootView;
    this.purchaseItemRecyclerview = purchaseItemRecyclerview;
    this.purchaseItemTitle = purchaseItemTitle;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_purchase_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.purchase_item_recyclerview;
      androidx.recyclerview.widget.RecyclerView purchaseItemRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (purchaseItemRecyclerview == null) {
        break missingId;
      }

      id = R.id.purchase_item_title;
      android.widget.TextView purchaseItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (purchaseItemTitle == null) {
        break missingId;
      }

      return new ItemPurchaseSectionBinding((android.widget.LinearLayout) rootView, purchaseItemRecyclerview, purchaseItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
