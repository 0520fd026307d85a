/*
 * Declares the two text views, the image view and the bindable item for the slogan comic cell.
 * Static factories inflate or bind that layout and return the typed binding. The overloads that
 * take no component pass DataBindingUtil's default component. All inflate and bind paths share one
 * id constant, which must stay the same across them.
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

public abstract class CellHomeComicSloganBinding extends ViewDataBinding {
  @NonNull
  public final TextView homeDescription;

  @NonNull
  public final TextView homeName;

  @NonNull
  public final ImageView homeSloganComicImage;

  /**
   * Holds the current item, which the subclass's setData writes. getData returns it without taking
   * the lock that guards the dirty flags.
   */
  @Bindable
  public HomeContentItem mData;

  public CellHomeComicSloganBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView homeDescription, TextView homeName, ImageView homeSloganComicImage) {
    // The three view fields are set after the super call, from views that the subclass has already
    // mapped.
    super(_bindingComponent, _root, _localFieldCount);
    this.homeDescription = homeDescription;
    this.homeName = homeName;
    this.homeSloganComicImage = homeSloganComicImage;
  }

  public abstract void setData(@Nullable HomeContentItem Data);

  @Nullable
  public HomeContentItem getData() {
    return mData;
  }

  @NonNull
  public static CellHomeComicSloganBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CellHomeComicSloganBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CellHomeComicSloganBinding>inflateInternal(inflater, 2131427374, root, attachToRoot, component);
  }

  @NonNull
  public static CellHomeComicSloganBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the returned root
    // view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CellHomeComicSloganBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CellHomeComicSloganBinding>inflateInternal(inflater, 2131427374, null, false, component);
  }

  public static CellHomeComicSloganBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellHomeComicSloganBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the base bind for this layout id to the typed binding.
    return (CellHomeComicSloganBinding)bind(component, view, 2131427374);
  }
}
