/*
 * Binds a purchase-description item whose LinearLayout root holds a googleNotice LinearLayout and
 * a paymentErrorRelated TextView. inflate inflates the layout and delegates to bind. bind looks
 * both views up in order, and the first one missing stops it with a NullPointerException naming
 * that id. Otherwise it returns a binding with both set.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.drasavia.R;

public final class ItemPurchaseDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout googleNotice;

  @NonNull
  public final TextView paymentErrorRelated;

  private ItemPurchaseDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout googleNotice, @NonNull TextView paymentErrorRelated) {
    this.rootView = rootView;
    this.googleNotice = googleNotice;
    this.paymentErrorRelated = paymentErrorRelated;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the inflater is told not to attach, bind always gets the item's root. attachToParent
    // true then adds it to parent, which must not be null.
    View root = inflater.inflate(2131427553, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseDescriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // googleNotice
      id = 2131231276;
      // The id is a raw literal, not an R.id constant. If the lookup fails, the error message
      // names whatever resource that literal resolves to.
      LinearLayout googleNotice = rootView.findViewById(id);
      if (googleNotice == null) {
        break missingId;
      }

      // Checked only after googleNotice was found. When both views are missing, the error names
      // the first one.
      id = R.id.paymentErrorRelated;
      TextView paymentErrorRelated = rootView.findViewById(id);
      if (paymentErrorRelated == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new ItemPurchaseDescriptionBinding((LinearLayout) rootView, googleNotice,
          paymentErrorRelated);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
