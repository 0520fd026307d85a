package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.drasavia.R;

public final class FragmentChangePasswordBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.FrameLayout updateCancelButton;

  @NonNull
  public final android.widget.FrameLayout updatePasswordButton;

  @NonNull
  public final io.drasavia.databinding.ComponentAppbarBinding componentAppbarInclude;

  private FragmentChangePasswordBinding(@NonNull android.widget.LinearLayout rootView,
      @NonNull android.widget.FrameLayout updateCancelButton,
      @NonNull android.widget.FrameLayout updatePasswordButton,
      @NonNull io.drasavia.databinding.ComponentAppbarBinding componentAppbarInclude) {
    this.rootView = rootView;
    this.updateCancelButton = updateCancelButton;
    this.updatePasswordButton = updatePasswordButton;
    this.componentAppbarInclude = componentAppbarInclude;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.update_cancel_button;
      android.widget.FrameLayout updateCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (updateCancelButton == null) {
        break missingId;
      }

      id = R.id.update_password_button;
      android.widget.FrameLayout updatePasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (updatePasswordButton == null) {
        break missingId;
      }

      id = R.id.component_appbar_include;
      View componentAppbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (componentAppbarInclude == null) {
        break missingId;
      }
      io.drasavia.databinding.ComponentAppbarBinding binding_componentAppbarInclude = io.drasavia.databinding.ComponentAppbarBinding.bind(componentAppbarInclude);

      return new FragmentChangePasswordBinding((android.widget.LinearLayout) rootView, updateCancelButton, updatePasswordButton, binding_componentAppbarInclude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
