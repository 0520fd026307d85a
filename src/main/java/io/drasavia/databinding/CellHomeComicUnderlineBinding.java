/*
 * Declares the image view, the name text view and the bindable item for the underline comic cell.
 * Static factories inflate or bind that layout and return the typed binding. The overloads that
 * take no component pass DataBindingUtil's default component. All inflate and bind paths use one
 * id constant, which has to match across them.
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

public abstract class CellHomeComicUnderlineBinding extends ViewDataBinding {
  @NonNull
  public final ImageView homeUnderlineComicImage;

  @NonNull
  public final TextView homeUnderlineComicName;

  /**
   * Holds the current item for the subclass's setData to write. getData reads it without any
   * locking.
   */
  @Bindable
  public HomeContentItem mData;

  public CellHomeComicUnderlineBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView homeUnderlineComicImage, TextView homeUnderlineComicName) {
    // The view fields are set after the super call, from views that the subclass has already
    // mapped.
    super(_bindingComponent, _root, _localFieldCount);
    this.homeUnderlineComicImage = homeUnderlineComicImage;
    this.homeUnderlineComicName = homeUnderlineComicName;
  }

  public abstract void setData(@Nullable HomeContentItem Data);

  @Nullable
  public HomeContentItem getData() {
    return mData;
  }

  @NonNull
  public static CellHomeComicUnderlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CellHomeComicUnderlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CellHomeComicUnderlineBinding>inflateInternal(inflater, 2131427375, root, attachToRoot, component);
  }

  @NonNull
  public static CellHomeComicUnderlineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the returned root still has to be added
    // to a parent by the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CellHomeComicUnderlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CellHomeComicUnderlineBinding>inflateInternal(inflater, 2131427375, null, false, component);
  }

  public static CellHomeComicUnderlineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellHomeComicUnderlineBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the base bind for this layout id to the typed binding.
    return (CellHomeComicUnderlineBinding)bind(component, view, 2131427375);
  }
}
