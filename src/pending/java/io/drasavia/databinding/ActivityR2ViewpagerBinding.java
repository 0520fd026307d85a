/*
 * Binds a viewer layout whose RelativeLayout root holds a NovelViewMenuBar and a Readium
 * R2ViewPager. The constraint field is the root view itself, so it and getRoot return the same
 * object. inflate inflates the layout and passes its root to bind. bind looks up the menu bar and
 * then the pager, and throws a NullPointerException naming the first id it cannot find.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.drasavia.R;
import io.drasavia.ui.chapter.novelviewer.novel.NovelViewMenuBar;

import org.readium.r2.navigator.pager.R2ViewPager;

public final class ActivityR2ViewpagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout constraint;

  @NonNull
  public final NovelViewMenuBar novelMenuView;

  @NonNull
  public final R2ViewPager resourcePager;

  private ActivityR2ViewpagerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout constraint, @NonNull NovelViewMenuBar novelMenuView,
      @NonNull R2ViewPager resourcePager) {
    this.rootView = rootView;
    this.constraint = constraint;
    this.novelMenuView = novelMenuView;
    this.resourcePager = resourcePager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityR2ViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityR2ViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens after inflation and only on request, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(2131427406, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityR2ViewpagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException before any id is checked. That path never reaches the throw that reads
      // id.
      RelativeLayout constraint = (RelativeLayout) rootView;

      // The lookup order decides which view the error reports: if both the menu bar and the pager
      // are missing, the message names novel_menu_view.
      id = R.id.novel_menu_view;
      NovelViewMenuBar novelMenuView = rootView.findViewById(id);
      if (novelMenuView == null) {
        break missingId;
      }

      id = R.id.resourcePager;
      R2ViewPager resourcePager = rootView.findViewById(id);
      if (resourcePager == null) {
        break missingId;
      }

      // Both the rootView and constraint arguments are the same RelativeLayout.
      return new ActivityR2ViewpagerBinding((RelativeLayout) rootView, constraint, novelMenuView,
          resourcePager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
