package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.drasavia.R;

public final class FragmentDeleteAccountLayoutBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final io.drasavia.databinding.ComponentAppbarBinding componentAppbar;

  @NonNull
  public final io.drasavia.ui.component.CGAppBarLayout appbar;

  @NonNull
  public final android.widget.TextView appbarItemText;

  @NonNull
  public final android.widget.TextView appbarTitle;

  @NonNull
  public final android.widget.TextView deleteAccountNickname;

  @NonNull
  public final android.widget.TextView deleteAccountUserNo;

  @NonNull
  public final android.widget.Spinner reasonSpinner;

  private FragmentDeleteAccountLayoutBinding(@NonNull android.widget.LinearLayout rootView,
      @NonNull io.drasavia.databinding.ComponentAppbarBinding componentAppbar,
      @NonNull io.drasavia.ui.component.CGAppBarLayout appbar,
      @NonNull android.widget.TextView appbarItemText,
      @NonNull android.widget.TextView appbarTitle,
      @NonNull android.widget.TextView deleteAccountNickname,
      @NonNull android.widget.TextView deleteAccountUserNo,
      @NonNull android.widget.Spinner reasonSpinner) {
    this.rootView = rootView;
    this.componentAppbar = componentAppbar;
    this.appbar = appbar;
    this.appbarItemText = appbarItemText;
    this.appbarTitle = appbarTitle;
    this.deleteAccountNickname = deleteAccountNickname;
    this.deleteAccountUserNo = deleteAccountUserNo;
    this.reasonSpinner = reasonSpinner;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeleteAccountLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteAccountLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_delete_account_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteAccountLayoutBinding bind(@NonNull View rootView) {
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

      id = R.id.appbar_item_text;
      android.widget.TextView appbarItemText = ViewBindings.findChildViewById(rootView, id);
      if (appbarItemText == null) {
        break missingId;
      }

      id = R.id.appbar_title;
      android.widget.TextView appbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (appbarTitle == null) {
        break missingId;
      }

      id = R.id.delete_account_nickname;
      android.widget.TextView deleteAccountNickname = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountNickname == null) {
        break missingId;
      }

      id = R.id.delete_account_user_no;
      android.widget.TextView deleteAccountUserNo = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountUserNo == null) {
        break missingId;
      }

      id = R.id.reason_spinner;
      android.widget.Spinner reasonSpinner = ViewBindings.findChildViewById(rootView, id);
      if (reasonSpinner == null) {
        break missingId;
      }

      return new FragmentDeleteAccountLayoutBinding((android.widget.LinearLayout) rootView, binding_componentAppbar, appbar, appbarItemText, appbarTitle, deleteAccountNickname, deleteAccountUserNo, reasonSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
