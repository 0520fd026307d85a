/*
 * Declares the comic info view binding: three view fields, one bindable ComicItem, and static
 * inflate and bind entry points for the view_comic_info layout. setData is abstract, so the
 * subclass controls how a new item reaches the views, while getData simply returns mData.
 * Overloads without a component argument pass DataBindingUtil's default component to the
 * deprecated overloads that do the work.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;

import io.drasavia.R;
import io.drasavia.model.item.ComicItem;

public abstract class ViewComicInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView comicInfoClose;

  @NonNull
  public final ChipGroup comicInfoGenreLayout;

  @NonNull
  public final TextView comicInfoUpdate;

  /**
   * Holds the item last passed to setData, and is null until then.
   */
  @Bindable
  public ComicItem mData;

  public ViewComicInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView comicInfoClose, ChipGroup comicInfoGenreLayout, TextView comicInfoUpdate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.comicInfoClose = comicInfoClose;
    this.comicInfoGenreLayout = comicInfoGenreLayout;
    this.comicInfoUpdate = comicInfoUpdate;
  }

  public abstract void setData(@Nullable ComicItem data);

  @Nullable
  public ComicItem getData() {
    return mData;
  }

  @NonNull
  public static ViewComicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. When attachToRoot is true, the inflated view is added
    // to root.
    return ViewComicInfoBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewComicInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false, so the view is not attached anywhere.
    return ViewComicInfoBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewComicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ViewComicInfoBinding>inflateInternal(inflater, R.layout.view_comic_info, null, false, _bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ViewComicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ViewComicInfoBinding>inflateInternal(inflater, R.layout.view_comic_info, root, attachToRoot, _bindingComponent);
  }

  public static ViewComicInfoBinding bind(@NonNull View view) {
    return ViewComicInfoBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewComicInfoBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // The cast assumes the view came from view_comic_info, because ViewDataBinding.bind resolves
    // the binding by that layout id.
    return (ViewComicInfoBinding) ViewDataBinding.bind(_bindingComponent, view, R.layout.view_comic_info);
  }
}
