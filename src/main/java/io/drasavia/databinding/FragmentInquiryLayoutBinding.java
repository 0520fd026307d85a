package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.drasavia.R;

public final class FragmentInquiryLayoutBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.LinearLayout addImageParentLayout;

  @NonNull
  public final android.widget.Spinner category;

  @NonNull
  public final android.widget.TextView inquiryEmail;

  @NonNull
  public final android.widget.TextView questions;

  @NonNull
  public final io.drasavia.databinding.ComponentAppbarBinding componentAppbar;

  private FragmentInquiryLayoutBinding(@NonNull android.widget.LinearLayout rootView,
      @NonNull android.widget.LinearLayout addImageParentLayout,
      @NonNull android.widget.Spinner category,
      @NonNull android.widget.TextView inquiryEmail,
      @NonNull android.widget.TextView questions,
      @NonNull io.drasavia.databinding.ComponentAppbarBinding componentAppbar) {
    this.rootView = rootView;
    this.addImageParentLayout = addImageParentLayout;
    this.category = category;
    this.inquiryEmail = inquiryEmail;
    this.questions = questions;
    this.componentAppbar = componentAppbar;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInquiryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInquiryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_inquiry_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInquiryLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_image_parent_layout;
      android.widget.LinearLayout addImageParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (addImageParentLayout == null) {
        break missingId;
      }

      id = R.id.category;
      android.widget.Spinner category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.inquiry_email;
      android.widget.TextView inquiryEmail = ViewBindings.findChildViewById(rootView, id);
      if (inquiryEmail == null) {
        break missingId;
      }

      id = R.id.questions;
      android.widget.TextView questions = ViewBindings.findChildViewById(rootView, id);
      if (questions == null) {
        break missingId;
      }

      id = R.id.component_appbar;
      View componentAppbar = ViewBindings.findChildViewById(rootView, id);
      if (componentAppbar == null) {
        break missingId;
      }
      io.drasavia.databinding.ComponentAppbarBinding binding_componentAppbar = io.drasavia.databinding.ComponentAppbarBinding.bind(componentAppbar);

      return new FragmentInquiryLayoutBinding((android.widget.LinearLayout) rootView, addImageParentLayout, category, inquiryEmail, questions, binding_componentAppbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
