/*
 * Abstract binding for a grid cell holding three text views and a RoundImageView, bound to one
 * ComicItem. It is created through the static inflate overloads or by wrapping an existing view
 * with bind. The forms without a component forward to the deprecated ones with DataBindingUtil's
 * default component. setData is implemented by the subclass, which stores the item and schedules
 * the views to be refreshed; getData returns the stored item.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasavia.library.view.image.RoundImageView;
import io.drasavia.model.item.ComicItem;

public abstract class CellDailyGridBinding extends ViewDataBinding {
  @NonNull
  public final TextView comicCaption;

  @NonNull
  public final TextView comicChapter;

  @NonNull
  public final TextView comicDescription;

  @NonNull
  public final RoundImageView comicRoundimage;

  /**
   * Current item, null until setData stores one; the subclass reads it both when binding and when
   * the cell is clicked.
   */
  @Bindable
  public ComicItem mData;

  public CellDailyGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView comicCaption, TextView comicChapter, TextView comicDescription,
      RoundImageView comicRoundimage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.comicCaption = comicCaption;
    this.comicChapter = comicChapter;
    this.comicDescription = comicDescription;
    this.comicRoundimage = comicRoundimage;
  }

  /**
   * Implementations must keep mData in step, since getData returns that field rather than anything
   * they hold.
   */
  public abstract void setData(@Nullable ComicItem data);

  @Nullable
  public ComicItem getData() {
    return mData;
  }

  @NonNull
  public static CellDailyGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CellDailyGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // This constant id is repeated in the other inflateInternal call and in bind; the three must
    // match.
    return ViewDataBinding.<CellDailyGridBinding>inflateInternal(inflater, 2131427370, parent, attachToParent, component);
  }

  @NonNull
  public static CellDailyGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CellDailyGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CellDailyGridBinding>inflateInternal(inflater, 2131427370, null, false, component);
  }

  public static CellDailyGridBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellDailyGridBinding bind(@NonNull View view, @Nullable Object component) {
    return (CellDailyGridBinding)bind(component, view, 2131427370);
  }
}
