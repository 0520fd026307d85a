package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.drasavia.R;

public final class FragmentGuestMyAccountBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.FrameLayout signUp;

  @NonNull
  public final android.widget.TextView userNumberValue;

  @NonNull
  public final io.drasavia.ui.main.account.myaccount.member.ProfileLayout viewProfileInclude;

  @NonNull
  public final io.drasavia.databinding.ComponentAppbarBinding componentAppbarInclude;

  private FragmentGuestMyAccountBinding(@NonNull android.widget.LinearLayout rootView,
      @NonNull android.widget.FrameLayout signUp,
      @NonNull android.widget.TextView userNumberValue,
      @NonNull io.drasavia.ui.main.account.myaccount.member.ProfileLayout viewProfileInclude,
      @NonNull io.drasavia.databinding.ComponentAppbarBinding componentAppbarInclude) {
    this.rootView = rootView;
    this.signUp = signUp;
    this.userNumberValue = userNumberValue;
    this.viewProfileInclude = viewProfileInclude;
    this.componentAppbarInclude = componentAppbarInclude;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuestMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuestMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_guest_my_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuestMyAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sign_up;
      android.widget.FrameLayout signUp = ViewBindings.findChildViewById(rootView, id);
      if (signUp == null) {
        break missingId;
      }

      id = R.id.user_number_value;
      android.widget.TextView userNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (userNumberValue == null) {
        break missingId;
      }

      id = R.id.view_profile_include;
      io.drasavia.ui.main.account.myaccount.member.ProfileLayout viewProfileInclude = ViewBindings.findChildViewById(rootView, id);
      if (viewProfileInclude == null) {
        break missingId;
      }

      id = R.id.component_appbar_include;
      View componentAppbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (componentAppbarInclude == null) {
        break missingId;
      }
      io.drasavia.databinding.ComponentAppbarBinding binding_componentAppbarInclude = io.drasavia.databinding.ComponentAppbarBinding.bind(componentAppbarInclude);

      return new FragmentGuestMyAccountBinding((android.widget.LinearLayout) rootView, signUp, userNumberValue, viewProfileInclude, binding_componentAppbarInclude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
