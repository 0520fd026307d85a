package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.drasavia.R;

public final class ItemHomeAppbarBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView itemHomeAppbarComic;

  @NonNull
  public final android.widget.TextView itemHomeAppbarNovel;

  private ItemHomeAppbarBinding(@NonNull android.widget.LinearLayout rootView,
      @NonNull android.widget.TextView itemHomeAppbarComic,
      @NonNull android.widget.TextView itemHomeAppbarNovel) {
    this.rootView = rootView;
    this.itemHomeAppbarComic = itemHomeAppbarComic;
    this.itemHomeAppbarNovel = itemHomeAppbarNovel;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeAppbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeAppbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_appbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeAppbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_home_appbar_comic;
      android.widget.TextView itemHomeAppbarComic = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeAppbarComic == null) {
        break missingId;
      }

      id = R.id.item_home_appbar_novel;
      android.widget.TextView itemHomeAppbarNovel = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeAppbarNovel == null) {
        break missingId;
      }

      return new ItemHomeAppbarBinding((android.widget.LinearLayout) rootView, itemHomeAppbarComic, itemHomeAppbarNovel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
