/*
 * Inflates cell_home_menu and looks up its icon and text children by id, throwing if either is
 * absent. Only the root and the two found views are kept; there are no bindable variables and no
 * rebinding.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.drasavia.R;

public final class CellHomeMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cellHomeMenuIcon;

  @NonNull
  public final TextView cellHomeMenuText;

  private CellHomeMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView cellHomeMenuIcon,
      @NonNull TextView cellHomeMenuText) {
    this.rootView = rootView;
    this.cellHomeMenuIcon = cellHomeMenuIcon;
    this.cellHomeMenuText = cellHomeMenuText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellHomeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellHomeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the parent only supplies layout params, and then adds the
    // view itself. With attachToParent true, parent must be non-null since addView is called on
    // it.
    View root = inflater.inflate(R.layout.cell_home_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellHomeMenuBinding bind(@NonNull View rootView) {

    int id;
    // id is set before each lookup, so a break leaves id holding the first missing view's id for
    // the error message.
    missingId: {
      id = R.id.cell_home_menu_icon;
      ImageView cellHomeMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (cellHomeMenuIcon == null) {
        break missingId;
      }

      id = R.id.cell_home_menu_text;
      TextView cellHomeMenuText = ViewBindings.findChildViewById(rootView, id);
      if (cellHomeMenuText == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new CellHomeMenuBinding((LinearLayout) rootView, cellHomeMenuIcon, cellHomeMenuText);
    }
    // The resource name is resolved only on failure, to name the missing view in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
