package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.drasavia.R;

public final class FragmentRecyclerviewRefreshBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final io.drasavia.databinding.LayoutRecyclerviewBinding layoutRecyclerview;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshRecyclerview;

  @NonNull
  public final io.drasavia.databinding.ComponentAppbarBinding componentAppbar;

  private FragmentRecyclerviewRefreshBinding(@NonNull android.widget.LinearLayout rootView,
      @NonNull io.drasavia.databinding.LayoutRecyclerviewBinding layoutRecyclerview,
      @NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshRecyclerview,
      @NonNull io.drasavia.databinding.ComponentAppbarBinding componentAppbar) {
    this.rootView = rootView;
    this.layoutRecyclerview = layoutRecyclerview;
    this.swipeRefreshRecyclerview = swipeRefreshRecyclerview;
    this.componentAppbar = componentAppbar;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecyclerviewRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecyclerviewRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_recyclerview_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecyclerviewRefreshBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_recyclerview;
      View layoutRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecyclerview == null) {
        break missingId;
      }
      io.drasavia.databinding.LayoutRecyclerviewBinding binding_layoutRecyclerview = io.drasavia.databinding.LayoutRecyclerviewBinding.bind(layoutRecyclerview);

      id = R.id.swipe_refresh_recyclerview;
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshRecyclerview == null) {
        break missingId;
      }

      id = R.id.component_appbar;
      View componentAppbar = ViewBindings.findChildViewById(rootView, id);
      if (componentAppbar == null) {
        break missingId;
      }
      io.drasavia.databinding.ComponentAppbarBinding binding_componentAppbar = io.drasavia.databinding.ComponentAppbarBinding.bind(componentAppbar);

      return new FragmentRecyclerviewRefreshBinding((android.widget.LinearLayout) rootView, binding_layoutRecyclerview, swipeRefreshRecyclerview, binding_componentAppbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
