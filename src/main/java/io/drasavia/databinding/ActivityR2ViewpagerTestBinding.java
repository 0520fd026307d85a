/*
 * Wraps a layout whose RelativeLayout root has no looked-up children. The constraint field is the
 * root view itself, so getRoot and constraint return the same object.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ActivityR2ViewpagerTestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout constraint;

  private ActivityR2ViewpagerTestBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout constraint) {
    this.rootView = rootView;
    this.constraint = constraint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityR2ViewpagerTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityR2ViewpagerTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added by hand after inflating, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(2131427407, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityR2ViewpagerTestBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null view would pass both casts and
    // yield a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is needed, so bind cannot fail on a missing id. A root that is not a
    // RelativeLayout throws ClassCastException here.
    RelativeLayout constraint = (RelativeLayout) rootView;

    return new ActivityR2ViewpagerTestBinding((RelativeLayout) rootView, constraint);
  }
}
