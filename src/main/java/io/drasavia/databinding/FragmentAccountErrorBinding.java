package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.drasavia.R;

public final class FragmentAccountErrorBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView userNoInfo;

  @NonNull
  public final android.widget.TextView userNoValue;

  @NonNull
  public final android.widget.TextView errorNotice;

  @NonNull
  public final android.widget.TextView errorExplanation;

  @NonNull
  public final android.widget.TextView retryAndLogin;

  @NonNull
  public final android.widget.TextView reset;

  @NonNull
  public final android.widget.TextView linkInquiry;

  private FragmentAccountErrorBinding(@NonNull android.widget.LinearLayout rootView,
      @NonNull android.widget.TextView userNoInfo,
      @NonNull android.widget.TextView userNoValue,
      @NonNull android.widget.TextView errorNotice,
      @NonNull android.widget.TextView errorExplanation,
      @NonNull android.widget.TextView retryAndLogin,
      @NonNull android.widget.TextView reset,
      @NonNull android.widget.TextView linkInquiry) {
    this.rootView = rootView;
    this.userNoInfo = userNoInfo;
    this.userNoValue = userNoValue;
    this.errorNotice = errorNotice;
    this.errorExplanation = errorExplanation;
    this.retryAndLogin = retryAndLogin;
    this.reset = reset;
    this.linkInquiry = linkInquiry;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_account_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.user_no_info;
      android.widget.TextView userNoInfo = ViewBindings.findChildViewById(rootView, id);
      if (userNoInfo == null) {
        break missingId;
      }

      id = R.id.user_no_value;
      android.widget.TextView userNoValue = ViewBindings.findChildViewById(rootView, id);
      if (userNoValue == null) {
        break missingId;
      }

      id = R.id.error_notice;
      android.widget.TextView errorNotice = ViewBindings.findChildViewById(rootView, id);
      if (errorNotice == null) {
        break missingId;
      }

      id = R.id.error_explanation;
      android.widget.TextView errorExplanation = ViewBindings.findChildViewById(rootView, id);
      if (errorExplanation == null) {
        break missingId;
      }

      id = R.id.retry_and_login;
      android.widget.TextView retryAndLogin = ViewBindings.findChildViewById(rootView, id);
      if (retryAndLogin == null) {
        break missingId;
      }

      id = R.id.reset;
      android.widget.TextView reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.link_inquiry;
      android.widget.TextView linkInquiry = ViewBindings.findChildViewById(rootView, id);
      if (linkInquiry == null) {
        break missingId;
      }

      return new FragmentAccountErrorBinding((android.widget.LinearLayout) rootView, userNoInfo, userNoValue, errorNotice, errorExplanation, retryAndLogin, reset, linkInquiry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
