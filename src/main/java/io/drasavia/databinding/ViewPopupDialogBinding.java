package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.drasavia.R;

public final class ViewPopupDialogBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.FrameLayout popupClose;

  @NonNull
  public final android.widget.FrameLayout popupCloseDont;

  @NonNull
  public final android.widget.FrameLayout popupContentLayout;

  @NonNull
  public final android.widget.TextView popupDescription;

  @NonNull
  public final android.widget.ImageView popupImage;

  @NonNull
  public final android.widget.TextView popupTitle;

  @NonNull
  public final android.widget.FrameLayout popupTitleLayout;

  private ViewPopupDialogBinding(@NonNull android.widget.LinearLayout rootView,
      @NonNull android.widget.FrameLayout popupClose,
      @NonNull android.widget.FrameLayout popupCloseDont,
      @NonNull android.widget.FrameLayout popupContentLayout,
      @NonNull android.widget.TextView popupDescription,
      @NonNull android.widget.ImageView popupImage,
      @NonNull android.widget.TextView popupTitle,
      @NonNull android.widget.FrameLayout popupTitleLayout) {
    this.rootView = rootView;
    this.popupClose = popupClose;
    this.popupCloseDont = popupCloseDont;
    this.popupContentLayout = popupContentLayout;
    this.popupDescription = popupDescription;
    this.popupImage = popupImage;
    this.popupTitle = popupTitle;
    this.popupTitleLayout = popupTitleLayout;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPopupDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPopupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_popup_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPopupDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.popup_close;
      android.widget.FrameLayout popupClose = ViewBindings.findChildViewById(rootView, id);
      if (popupClose == null) {
        break missingId;
      }

      id = R.id.popup_close_dont;
      android.widget.FrameLayout popupCloseDont = ViewBindings.findChildViewById(rootView, id);
      if (popupCloseDont == null) {
        break missingId;
      }

      id = R.id.popup_content_layout;
      android.widget.FrameLayout popupContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (popupContentLayout == null) {
        break missingId;
      }

      id = R.id.popup_description;
      android.widget.TextView popupDescription = ViewBindings.findChildViewById(rootView, id);
      if (popupDescription == null) {
        break missingId;
      }

      id = R.id.popup_image;
      android.widget.ImageView popupImage = ViewBindings.findChildViewById(rootView, id);
      if (popupImage == null) {
        break missingId;
      }

      id = R.id.popup_title;
      android.widget.TextView popupTitle = ViewBindings.findChildViewById(rootView, id);
      if (popupTitle == null) {
        break missingId;
      }

      id = R.id.popup_title_layout;
      android.widget.FrameLayout popupTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (popupTitleLayout == null) {
        break missingId;
      }

      return new ViewPopupDialogBinding((android.widget.LinearLayout) rootView, popupClose, popupCloseDont, popupContentLayout, popupDescription, popupImage, popupTitle, popupTitleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
