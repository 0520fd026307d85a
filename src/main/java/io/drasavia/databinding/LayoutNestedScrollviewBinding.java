package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.drasavia.R;

public final class LayoutNestedScrollviewBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final androidx.compose.ui.platform.ComposeView emptyview;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerview;

  private LayoutNestedScrollviewBinding(@NonNull android.widget.LinearLayout rootView,
      @NonNull androidx.compose.ui.platform.ComposeView emptyview,
      @NonNull androidx.recyclerview.widget.RecyclerView recyclerview) {
    this.rootView = rootView;
    this.emptyview = emptyview;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNestedScrollviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNestedScrollviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_nested_scrollview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNestedScrollviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyview;
      androidx.compose.ui.platform.ComposeView emptyview = ViewBindings.findChildViewById(rootView, id);
      if (emptyview == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      androidx.recyclerview.widget.RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      return new LayoutNestedScrollviewBinding((android.widget.LinearLayout) rootView, emptyview, recyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
