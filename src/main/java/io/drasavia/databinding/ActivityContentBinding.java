package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.drasavia.R;

public final class ActivityContentBinding implements ViewBinding {
  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;

  @NonNull
  public final android.widget.FrameLayout chapterContinueBeginning;

  @NonNull
  public final android.widget.FrameLayout chapterContinueButton;

  @NonNull
  public final android.widget.FrameLayout chapterContinueLayout;

  @NonNull
  public final android.widget.TextView chapterContinueName;

  @NonNull
  public final android.widget.FrameLayout chapterContinueReading;

  @NonNull
  public final androidx.viewpager.widget.ViewPager viewpager;

  @NonNull
  public final io.drasavia.databinding.ComponentAppbarBinding chapterAppbarLayout;

  private ActivityContentBinding(@NonNull androidx.coordinatorlayout.widget.CoordinatorLayout rootView,
      @NonNull android.widget.FrameLayout chapterContinueBeginning,
      @NonNull android.widget.FrameLayout chapterContinueButton,
      @NonNull android.widget.FrameLayout chapterContinueLayout,
      @NonNull android.widget.TextView chapterContinueName,
      @NonNull android.widget.FrameLayout chapterContinueReading,
      @NonNull androidx.viewpager.widget.ViewPager viewpager,
      @NonNull io.drasavia.databinding.ComponentAppbarBinding chapterAppbarLayout) {
    this.rootView = rootView;
    this.chapterContinueBeginning = chapterContinueBeginning;
    this.chapterContinueButton = chapterContinueButton;
    this.chapterContinueLayout = chapterContinueLayout;
    this.chapterContinueName = chapterContinueName;
    this.chapterContinueReading = chapterContinueReading;
    this.viewpager = viewpager;
    this.chapterAppbarLayout = chapterAppbarLayout;
  }

  @Override
  @NonNull
  public androidx.coordinatorlayout.widget.CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chapter_continue_beginning;
      android.widget.FrameLayout chapterContinueBeginning = ViewBindings.findChildViewById(rootView, id);
      if (chapterContinueBeginning == null) {
        break missingId;
      }

      id = R.id.chapter_continue_button;
      android.widget.FrameLayout chapterContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (chapterContinueButton == null) {
        break missingId;
      }

      id = R.id.chapter_continue_layout;
      android.widget.FrameLayout chapterContinueLayout = ViewBindings.findChildViewById(rootView, id);
      if (chapterContinueLayout == null) {
        break missingId;
      }

      id = R.id.chapter_continue_name;
      android.widget.TextView chapterContinueName = ViewBindings.findChildViewById(rootView, id);
      if (chapterContinueName == null) {
        break missingId;
      }

      id = R.id.chapter_continue_reading;
      android.widget.FrameLayout chapterContinueReading = ViewBindings.findChildViewById(rootView, id);
      if (chapterContinueReading == null) {
        break missingId;
      }

      id = R.id.viewpager;
      androidx.viewpager.widget.ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.chapter_appbar_layout;
      View chapterAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (chapterAppbarLayout == null) {
        break missingId;
      }
      io.drasavia.databinding.ComponentAppbarBinding binding_chapterAppbarLayout = io.drasavia.databinding.ComponentAppbarBinding.bind(chapterAppbarLayout);

      return new ActivityContentBinding((androidx.coordinatorlayout.widget.CoordinatorLayout) rootView, chapterContinueBeginning, chapterContinueButton, chapterContinueLayout, chapterContinueName, chapterContinueReading, viewpager, binding_chapterAppbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
