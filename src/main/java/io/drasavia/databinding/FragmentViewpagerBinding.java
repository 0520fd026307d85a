package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.drasavia.R;

public final class FragmentViewpagerBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final androidx.viewpager.widget.ViewPager viewpager;

  @NonNull
  public final io.drasavia.databinding.ComponentAppbarBinding fragmentAppbar;

  private FragmentViewpagerBinding(@NonNull android.widget.LinearLayout rootView,
      @NonNull androidx.viewpager.widget.ViewPager viewpager,
      @NonNull io.drasavia.databinding.ComponentAppbarBinding fragmentAppbar) {
    this.rootView = rootView;
    this.viewpager = viewpager;
    this.fragmentAppbar = fragmentAppbar;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewpagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.viewpager;
      androidx.viewpager.widget.ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.fragment_appbar;
      View fragmentAppbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAppbar == null) {
        break missingId;
      }
      io.drasavia.databinding.ComponentAppbarBinding binding_fragmentAppbar = io.drasavia.databinding.ComponentAppbarBinding.bind(fragmentAppbar);

      return new FragmentViewpagerBinding((android.widget.LinearLayout) rootView, viewpager, binding_fragmentAppbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
