/*
 * Binds a layout whose ConstraintLayout root contains a single PaycoWebview, found by the
 * payco_webview id. inflate builds the layout and delegates to bind. bind either returns a binding
 * with the web view set or throws a NullPointerException that names the id.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.drasavia.R;
import io.drasavia.purchase.payco.PaycoWebview;

public final class FragmentPaycoWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PaycoWebview paycoWebview;

  private FragmentPaycoWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull PaycoWebview paycoWebview) {
    this.rootView = rootView;
    this.paycoWebview = paycoWebview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaycoWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaycoWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so attachToParent true requires a non-null
    // parent, and bind always gets the layout's root.
    View root = inflater.inflate(2131427513, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaycoWebviewBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, but id is still kept outside the block so the error path can
    // resolve its name for the message.
    missingId: {
      id = R.id.payco_webview;
      PaycoWebview paycoWebview = rootView.findViewById(id);
      if (paycoWebview == null) {
        break missingId;
      }

      // Reached only when the web view was found. The root must itself be a ConstraintLayout, or
      // the cast throws.
      return new FragmentPaycoWebviewBinding((ConstraintLayout) rootView, paycoWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
