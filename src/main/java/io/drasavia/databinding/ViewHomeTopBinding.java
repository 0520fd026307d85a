package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.drasavia.R;

public final class ViewHomeTopBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.FrameLayout homeBannerTopBadgeLayout;

  @NonNull
  public final android.widget.FrameLayout homeBannerTopIndicator;

  @NonNull
  public final android.widget.FrameLayout homeBannerTopLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView homeBannerTopViewpager;

  private ViewHomeTopBinding(@NonNull android.widget.LinearLayout rootView,
      @NonNull android.widget.FrameLayout homeBannerTopBadgeLayout,
      @NonNull android.widget.FrameLayout homeBannerTopIndicator,
      @NonNull android.widget.FrameLayout homeBannerTopLayout,
      @NonNull androidx.recyclerview.widget.RecyclerView homeBannerTopViewpager) {
    this.rootView = rootView;
    this.homeBannerTopBadgeLayout = homeBannerTopBadgeLayout;
    this.homeBannerTopIndicator = homeBannerTopIndicator;
    this.homeBannerTopLayout = homeBannerTopLayout;
    this.homeBannerTopViewpager = homeBannerTopViewpager;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_home_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.home_banner_top_badge_layout;
      android.widget.FrameLayout homeBannerTopBadgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeBannerTopBadgeLayout == null) {
        break missingId;
      }

      id = R.id.home_banner_top_indicator;
      android.widget.FrameLayout homeBannerTopIndicator = ViewBindings.findChildViewById(rootView, id);
      if (homeBannerTopIndicator == null) {
        break missingId;
      }

      id = R.id.home_banner_top_layout;
      android.widget.FrameLayout homeBannerTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeBannerTopLayout == null) {
        break missingId;
      }

      id = R.id.home_banner_top_viewpager;
      androidx.recyclerview.widget.RecyclerView homeBannerTopViewpager = ViewBindings.findChildViewById(rootView, id);
      if (homeBannerTopViewpager == null) {
        break missingId;
      }

      return new ViewHomeTopBinding((android.widget.LinearLayout) rootView, homeBannerTopBadgeLayout, homeBannerTopIndicator, homeBannerTopLayout, homeBannerTopViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
