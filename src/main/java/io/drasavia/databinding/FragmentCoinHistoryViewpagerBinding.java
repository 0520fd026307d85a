/*
 * Binds the coin history view-pager layout, a LinearLayout root holding an included app bar and a
 * ViewPager, to typed fields. The inflate methods create the views from the layout, and bind wraps
 * views that already exist. Both paths end in bind, which finds each child by id and either builds
 * the binding or throws.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import io.drasavia.R;

public final class FragmentCoinHistoryViewpagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComponentAppbarBinding componentAppbarInclude;

  @NonNull
  public final ViewPager viewpager;

  private FragmentCoinHistoryViewpagerBinding(@NonNull LinearLayout rootView,
      @NonNull ComponentAppbarBinding componentAppbarInclude, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.componentAppbarInclude = componentAppbarInclude;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoinHistoryViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoinHistoryViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and then added by hand, so parent must be non-null
    // whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.fragment_coin_history_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoinHistoryViewpagerBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block while id still holds that lookup's id, so the
    // exception below names the first missing view.
    missingId: {
      id = R.id.component_appbar_include;
      View componentAppbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (componentAppbarInclude == null) {
        break missingId;
      }
      ComponentAppbarBinding binding_componentAppbarInclude = ComponentAppbarBinding.bind(componentAppbarInclude);

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type makes this cast fail.
      return new FragmentCoinHistoryViewpagerBinding((LinearLayout) rootView,
          binding_componentAppbarInclude, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
