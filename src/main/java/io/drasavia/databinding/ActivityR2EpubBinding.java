/*
 * Holds typed references to the views of an EPUB reader layout: a reading container, start and end
 * guidelines, and a progress area with a linear indicator and a percent label. An instance comes
 * either from inflate, which inflates the layout and passes its root to bind, or from bind on a
 * view that is already inflated. bind looks up each child by id in a fixed order and throws on the
 * first one that is absent. A returned instance therefore has all six references filled, and
 * getRoot returns the ConstraintLayout that bind received.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import io.drasavia.R;

public final class ActivityR2EpubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final FrameLayout novelContainer;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final ConstraintLayout progressLayout;

  @NonNull
  public final AppCompatTextView progressPercent;

  @NonNull
  public final Guideline startGuideline;

  private ActivityR2EpubBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline endGuideline,
      @NonNull FrameLayout novelContainer, @NonNull LinearProgressIndicator progressIndicator,
      @NonNull ConstraintLayout progressLayout, @NonNull AppCompatTextView progressPercent,
      @NonNull Guideline startGuideline) {
    this.rootView = rootView;
    this.endGuideline = endGuideline;
    this.novelContainer = novelContainer;
    this.progressIndicator = progressIndicator;
    this.progressLayout = progressLayout;
    this.progressPercent = progressPercent;
    this.startGuideline = startGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityR2EpubBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityR2EpubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand, so bind receives
    // the layout's own root rather than the parent. Passing attachToParent true therefore requires
    // a non-null parent.
    View root = inflater.inflate(2131427405, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityR2EpubBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to one error path. id is assigned before each
    // lookup so that this path can name the missing view: if novel_container is absent, id still
    // holds R.id.novel_container when the break reaches the throw.
    missingId: {
      id = R.id.end_guideline;
      Guideline endGuideline = rootView.findViewById(id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.novel_container;
      FrameLayout novelContainer = rootView.findViewById(id);
      if (novelContainer == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      LinearProgressIndicator progressIndicator = rootView.findViewById(id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      ConstraintLayout progressLayout = rootView.findViewById(id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.progress_percent;
      AppCompatTextView progressPercent = rootView.findViewById(id);
      if (progressPercent == null) {
        break missingId;
      }

      id = R.id.start_guideline;
      Guideline startGuideline = rootView.findViewById(id);
      if (startGuideline == null) {
        break missingId;
      }

      // The cast requires the layout root itself to be a ConstraintLayout. Any other root type
      // throws ClassCastException here, even after every lookup has succeeded.
      return new ActivityR2EpubBinding((ConstraintLayout) rootView, endGuideline, novelContainer,
          progressIndicator, progressLayout, progressPercent, startGuideline);
    }
    // getResourceName turns the failing id back into its full resource name for the message. It
    // throws instead if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
