package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.drasavia.R;

public final class LayoutLibraryBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final androidx.compose.ui.platform.ComposeView composeView;

  @NonNull
  public final android.widget.FrameLayout emptyComposeDivider;

  @NonNull
  public final io.drasavia.ui.component.EmptyView emptyview;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerview;

  @NonNull
  public final android.widget.FrameLayout recyclerviewBg;

  @NonNull
  public final android.widget.FrameLayout recyclerviewHeaderLayout;

  private LayoutLibraryBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull androidx.compose.ui.platform.ComposeView composeView,
      @NonNull android.widget.FrameLayout emptyComposeDivider,
      @NonNull io.drasavia.ui.component.EmptyView emptyview,
      @NonNull androidx.recyclerview.widget.RecyclerView recyclerview,
      @NonNull android.widget.FrameLayout recyclerviewBg,
      @NonNull android.widget.FrameLayout recyclerviewHeaderLayout) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.emptyComposeDivider = emptyComposeDivider;
    this.emptyview = emptyview;
    this.recyclerview = recyclerview;
    this.recyclerviewBg = recyclerviewBg;
    this.recyclerviewHeaderLayout = recyclerviewHeaderLayout;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLibraryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.compose_view;
      androidx.compose.ui.platform.ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.empty_compose_divider;
      android.widget.FrameLayout emptyComposeDivider = ViewBindings.findChildViewById(rootView, id);
      if (emptyComposeDivider == null) {
        break missingId;
      }

      id = R.id.emptyview;
      io.drasavia.ui.component.EmptyView emptyview = ViewBindings.findChildViewById(rootView, id);
      if (emptyview == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      androidx.recyclerview.widget.RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.recyclerview_bg;
      android.widget.FrameLayout recyclerviewBg = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewBg == null) {
        break missingId;
      }

      id = R.id.recyclerview_header_layout;
      android.widget.FrameLayout recyclerviewHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewHeaderLayout == null) {
        break missingId;
      }

      return new LayoutLibraryBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, composeView, emptyComposeDivider, emptyview, recyclerview, recyclerviewBg, recyclerviewHeaderLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
