/*
 * Declares the typed view fields and the bindable item for the big comic cell. Static factories
 * inflate or bind the cell layout and return the typed binding. The overloads that take no
 * component pass DataBindingUtil's default component. Every inflate and bind path uses the same id
 * constant, so all of them must agree.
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

import io.drasavia.model.item.HomeContentItem;

public abstract class CellHomeComicBigBinding extends ViewDataBinding {
  @NonNull
  public final TextView hoemGenre;

  @NonNull
  public final ImageView homeBigComicImage;

  /**
   * Holds the current item, which the subclass's setData writes. getData reads it without the lock
   * that guards the dirty flags.
   */
  @Bindable
  public HomeContentItem mData;

  public CellHomeComicBigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView hoemGenre, ImageView homeBigComicImage) {
    // The fields are set after the super call, from views that the subclass constructor has
    // already mapped.
    super(_bindingComponent, _root, _localFieldCount);
    this.hoemGenre = hoemGenre;
    this.homeBigComicImage = homeBigComicImage;
  }

  public abstract void setData(@Nullable HomeContentItem Data);

  @Nullable
  public HomeContentItem getData() {
    return mData;
  }

  @NonNull
  public static CellHomeComicBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CellHomeComicBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CellHomeComicBigBinding>inflateInternal(inflater, 2131427373, root, attachToRoot, component);
  }

  @NonNull
  public static CellHomeComicBigBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller has to add the root view to a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CellHomeComicBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CellHomeComicBigBinding>inflateInternal(inflater, 2131427373, null, false, component);
  }

  public static CellHomeComicBigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellHomeComicBigBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the base bind for this layout id to the typed binding.
    return (CellHomeComicBigBinding)bind(component, view, 2131427373);
  }
}
