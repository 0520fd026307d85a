/*
 * Wraps the search screen layout so callers reach its views through typed fields instead of
 * repeated lookups. The inflate overloads build the view tree from the activity_search layout and
 * pass it to bind. bind finds each required child by id, wraps the nested app bar in its own
 * binding class and builds the holder. If any child is absent, bind throws. getRoot returns the
 * outer LinearLayout.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.drasavia.R;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComponentAppbarBinding searchAppbarLayout;

  @NonNull
  public final ComposeView searchComposeLayout;

  @NonNull
  public final TextView searchFieldCancel;

  @NonNull
  public final ImageView searchFieldDelete;

  @NonNull
  public final EditText searchFieldInput;

  @NonNull
  public final ConstraintLayout searchFieldLayout;

  /**
   * Private, so every instance comes from bind, which first checks that each argument was found in
   * the tree.
   */
  private ActivitySearchBinding(@NonNull LinearLayout rootView,
      @NonNull ComponentAppbarBinding searchAppbarLayout,
      @NonNull ComposeView searchComposeLayout, @NonNull TextView searchFieldCancel,
      @NonNull ImageView searchFieldDelete, @NonNull EditText searchFieldInput,
      @NonNull ConstraintLayout searchFieldLayout) {
    this.rootView = rootView;
    this.searchAppbarLayout = searchAppbarLayout;
    this.searchComposeLayout = searchComposeLayout;
    this.searchFieldCancel = searchFieldCancel;
    this.searchFieldDelete = searchFieldDelete;
    this.searchFieldInput = searchFieldInput;
    this.searchFieldLayout = searchFieldLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout's own root rather than the
    // parent, and that root is what bind needs. Attaching is done by hand below. A non-null parent
    // still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    // A true attachToParent requires a non-null parent, otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out to the single throw below, with id still holding the resource
    // that was not found. A full success returns from inside the block.
    missingId: {
      id = R.id.search_appbar_layout;
      View searchAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchAppbarLayout == null) {
        break missingId;
      }
      // The app bar view is wrapped in its own binding rather than kept as a plain view.
      ComponentAppbarBinding binding_searchAppbarLayout = ComponentAppbarBinding.bind(searchAppbarLayout);

      id = R.id.search_compose_layout;
      ComposeView searchComposeLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchComposeLayout == null) {
        break missingId;
      }

      id = R.id.search_field_cancel;
      TextView searchFieldCancel = ViewBindings.findChildViewById(rootView, id);
      if (searchFieldCancel == null) {
        break missingId;
      }

      id = R.id.search_field_delete;
      ImageView searchFieldDelete = ViewBindings.findChildViewById(rootView, id);
      if (searchFieldDelete == null) {
        break missingId;
      }

      id = R.id.search_field_input;
      EditText searchFieldInput = ViewBindings.findChildViewById(rootView, id);
      if (searchFieldInput == null) {
        break missingId;
      }

      id = R.id.search_field_layout;
      ConstraintLayout searchFieldLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchFieldLayout == null) {
        break missingId;
      }

      // The cast assumes the given root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivitySearchBinding((LinearLayout) rootView, binding_searchAppbarLayout,
          searchComposeLayout, searchFieldCancel, searchFieldDelete, searchFieldInput,
          searchFieldLayout);
    }
    // Turns the numeric id into its resource name so the error names the view. For example, a
    // layout lacking the cancel text reports the search_field_cancel name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
