package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.drasavia.R;

public final class ViewCoinExpireDialogBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.FrameLayout closeButton;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView coinExpireItemRecyclerview;

  @NonNull
  public final android.widget.TextView coinExpirePopupTitle;

  private ViewCoinExpireDialogBinding(@NonNull android.widget.LinearLayout rootView,
      @NonNull android.widget.FrameLayout closeButton,
      @NonNull androidx.recyclerview.widget.RecyclerView coinExpireItemRecyclerview,
      @NonNull android.widget.TextView coinExpirePopupTitle) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.coinExpireItemRecyclerview = coinExpireItemRecyclerview;
    this.coinExpirePopupTitle = coinExpirePopupTitle;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCoinExpireDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCoinExpireDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_coin_expire_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCoinExpireDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_button;
      android.widget.FrameLayout closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.coin_expire_item_recyclerview;
      androidx.recyclerview.widget.RecyclerView coinExpireItemRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (coinExpireItemRecyclerview == null) {
        break missingId;
      }

      id = R.id.coin_expire_popup_title;
      android.widget.TextView coinExpirePopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (coinExpirePopupTitle == null) {
        break missingId;
      }

      return new ViewCoinExpireDialogBinding((android.widget.LinearLayout) rootView, closeButton, coinExpireItemRecyclerview, coinExpirePopupTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
