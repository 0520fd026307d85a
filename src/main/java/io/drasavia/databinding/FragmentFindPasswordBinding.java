package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.drasavia.R;

public final class FragmentFindPasswordBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final io.drasavia.databinding.ComponentAppbarBinding componentAppbar;

  @NonNull
  public final io.drasavia.ui.component.CGAppBarLayout appbar;

  @NonNull
  public final android.widget.TextView appbarTitle;

  @NonNull
  public final android.widget.EditText email;

  @NonNull
  public final android.widget.TextView findPasswordErrorMessage;

  @NonNull
  public final android.widget.TextView helpButton;

  @NonNull
  public final android.widget.TextView mailSendButton;

  private FragmentFindPasswordBinding(@NonNull android.widget.LinearLayout rootView,
      @NonNull io.drasavia.databinding.ComponentAppbarBinding componentAppbar,
      @NonNull io.drasavia.ui.component.CGAppBarLayout appbar,
      @NonNull android.widget.TextView appbarTitle,
      @NonNull android.widget.EditText email,
      @NonNull android.widget.TextView findPasswordErrorMessage,
      @NonNull android.widget.TextView helpButton,
      @NonNull android.widget.TextView mailSendButton) {
    this.rootView = rootView;
    this.componentAppbar = componentAppbar;
    this.appbar = appbar;
    this.appbarTitle = appbarTitle;
    this.email = email;
    this.findPasswordErrorMessage = findPasswordErrorMessage;
    this.helpButton = helpButton;
    this.mailSendButton = mailSendButton;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFindPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFindPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_find_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFindPasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.component_appbar;
      View componentAppbar = ViewBindings.findChildViewById(rootView, id);
      if (componentAppbar == null) {
        break missingId;
      }
      io.drasavia.databinding.ComponentAppbarBinding binding_componentAppbar = io.drasavia.databinding.ComponentAppbarBinding.bind(componentAppbar);

      id = R.id.appbar;
      io.drasavia.ui.component.CGAppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.appbar_title;
      android.widget.TextView appbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (appbarTitle == null) {
        break missingId;
      }

      id = R.id.email;
      android.widget.EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.find_password_error_message;
      android.widget.TextView findPasswordErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (findPasswordErrorMessage == null) {
        break missingId;
      }

      id = R.id.help_button;
      android.widget.TextView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.mail_send_button;
      android.widget.TextView mailSendButton = ViewBindings.findChildViewById(rootView, id);
      if (mailSendButton == null) {
        break missingId;
      }

      return new FragmentFindPasswordBinding((android.widget.LinearLayout) rootView, binding_componentAppbar, appbar, appbarTitle, email, findPasswordErrorMessage, helpButton, mailSendButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
