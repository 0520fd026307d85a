/*
 * Abstract binding that holds a RoundImageView and three text views for a cell bound to one
 * HomeContentItem. Instances are produced by the static inflate overloads, which build the views,
 * or by bind, which wraps a view already inflated. The overloads without a component delegate to
 * the deprecated ones using DataBindingUtil's default component. setData is abstract here, so the
 * refresh it triggers depends on the subclass, and getData only returns the stored field.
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
import io.drasavia.model.item.HomeContentItem;

public abstract class CellHomeComicBasicBinding extends ViewDataBinding {
  @NonNull
  public final RoundImageView homeBasicComicRoundimage;

  @NonNull
  public final TextView homeDescription;

  @NonNull
  public final TextView homeName;

  @NonNull
  public final TextView homeStatus;

  /**
   * Holds the item last stored by setData and is null before that; getData returns it unchanged.
   */
  @Bindable
  public HomeContentItem mData;

  public CellHomeComicBasicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundImageView homeBasicComicRoundimage, TextView homeDescription, TextView homeName,
      TextView homeStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeBasicComicRoundimage = homeBasicComicRoundimage;
    this.homeDescription = homeDescription;
    this.homeName = homeName;
    this.homeStatus = homeStatus;
  }

  /**
   * A subclass has to store the value in mData, or getData will keep returning the previous item.
   */
  public abstract void setData(@Nullable HomeContentItem data);

  @Nullable
  public HomeContentItem getData() {
    return mData;
  }

  @NonNull
  public static CellHomeComicBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CellHomeComicBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Shared with the other inflateInternal call and with bind; keep the three ids identical.
    return ViewDataBinding.<CellHomeComicBasicBinding>inflateInternal(inflater, 2131427372, parent, attachToParent, component);
  }

  @NonNull
  public static CellHomeComicBasicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CellHomeComicBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CellHomeComicBasicBinding>inflateInternal(inflater, 2131427372, null, false, component);
  }

  public static CellHomeComicBasicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellHomeComicBasicBinding bind(@NonNull View view, @Nullable Object component) {
    return (CellHomeComicBasicBinding)bind(component, view, 2131427372);
  }
}
