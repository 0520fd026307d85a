package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.drasavia.R;

public final class ItemLibraryHeaderBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView itemLibraryHeaderFilter;

  @NonNull
  public final android.widget.TextView itemLibraryHeaderSort;

  @NonNull
  public final android.widget.TextView itemLibraryHeaderText;

  private ItemLibraryHeaderBinding(@NonNull android.widget.LinearLayout rootView,
      @NonNull android.widget.TextView itemLibraryHeaderFilter,
      @NonNull android.widget.TextView itemLibraryHeaderSort,
      @NonNull android.widget.TextView itemLibraryHeaderText) {
    this.rootView = rootView;
    this.itemLibraryHeaderFilter = itemLibraryHeaderFilter;
    this.itemLibraryHeaderSort = itemLibraryHeaderSort;
    this.itemLibraryHeaderText = itemLibraryHeaderText;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLibraryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLibraryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_library_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLibraryHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_library_header_filter;
      android.widget.TextView itemLibraryHeaderFilter = ViewBindings.findChildViewById(rootView, id);
      if (itemLibraryHeaderFilter == null) {
        break missingId;
      }

      id = R.id.item_library_header_sort;
      android.widget.TextView itemLibraryHeaderSort = ViewBindings.findChildViewById(rootView, id);
      if (itemLibraryHeaderSort == null) {
        break missingId;
      }

      id = R.id.item_library_header_text;
      android.widget.TextView itemLibraryHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (itemLibraryHeaderText == null) {
        break missingId;
      }

      return new ItemLibraryHeaderBinding((android.widget.LinearLayout) rootView, itemLibraryHeaderFilter, itemLibraryHeaderSort, itemLibraryHeaderText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
