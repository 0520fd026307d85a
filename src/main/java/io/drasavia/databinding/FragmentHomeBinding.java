package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.drasavia.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.FrameLayout appbar;

  @NonNull
  public final android.widget.FrameLayout appbarCustomLayout;

  private FragmentHomeBinding(@NonNull android.widget.LinearLayout rootView,
      @NonNull android.widget.FrameLayout appbar,
      @NonNull android.widget.FrameLayout appbarCustomLayout) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.appbarCustomLayout = appbarCustomLayout;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appbar;
      android.widget.FrameLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.appbar_custom_layout;
      android.widget.FrameLayout appbarCustomLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarCustomLayout == null) {
        break missingId;
      }

      return new FragmentHomeBinding((android.widget.LinearLayout) rootView, appbar, appbarCustomLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
