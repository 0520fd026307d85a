/*
 * Holds an inbox gift card: ten typed views, a GiftItem slot and a GiftFragment.OnActiveListener
 * slot, with both setters left to the subclass that writes the views. The item supplies the shown
 * text. The subclass routes a tap on the active text to the listener; with no listener the tap
 * does nothing. The static inflate and bind methods use the cell_inbox_gift layout through
 * ViewDataBinding and default the component from DataBindingUtil.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import io.drasavia.R;
import io.drasavia.library.view.image.RoundImageView;
import io.drasavia.model.GiftItem;
import io.drasavia.ui.main.inbox.GiftFragment;

public abstract class CellInboxGiftBinding extends ViewDataBinding {
  @NonNull
  public final TextView cellInboxGiftActive;

  @NonNull
  public final LinearLayout cellInboxGiftBg;

  @NonNull
  public final ConstraintLayout cellInboxGiftBottomText;

  @NonNull
  public final TextView cellInboxGiftDate;

  @NonNull
  public final TextView cellInboxGiftDescription;

  @NonNull
  public final ImageView cellInboxGiftImage;

  @NonNull
  public final CardView cellInboxGiftImageBg;

  @NonNull
  public final MaterialCardView cellInboxGiftLayout;

  @NonNull
  public final RoundImageView cellInboxGiftThumbnail;

  @NonNull
  public final TextView cellInboxGiftTitle;

  /**
   * The item for this card, which may be null. When it is null, the card's bound texts are written
   * as null and the listener receives null on a tap.
   */
  @Bindable
  public GiftItem mData;

  /**
   * The subclass reads this when the active text is clicked, not at bind time, so a replacement
   * takes effect on the next tap.
   */
  @Bindable
  public GiftFragment.OnActiveListener mListener;

  public CellInboxGiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cellInboxGiftActive, LinearLayout cellInboxGiftBg,
      ConstraintLayout cellInboxGiftBottomText, TextView cellInboxGiftDate,
      TextView cellInboxGiftDescription, ImageView cellInboxGiftImage,
      CardView cellInboxGiftImageBg, MaterialCardView cellInboxGiftLayout,
      RoundImageView cellInboxGiftThumbnail, TextView cellInboxGiftTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cellInboxGiftActive = cellInboxGiftActive;
    this.cellInboxGiftBg = cellInboxGiftBg;
    this.cellInboxGiftBottomText = cellInboxGiftBottomText;
    this.cellInboxGiftDate = cellInboxGiftDate;
    this.cellInboxGiftDescription = cellInboxGiftDescription;
    this.cellInboxGiftImage = cellInboxGiftImage;
    this.cellInboxGiftImageBg = cellInboxGiftImageBg;
    this.cellInboxGiftLayout = cellInboxGiftLayout;
    this.cellInboxGiftThumbnail = cellInboxGiftThumbnail;
    this.cellInboxGiftTitle = cellInboxGiftTitle;
  }

  /**
   * The implementation stores the item and schedules a rebind; the views change on the next
   * executeBindings pass.
   */
  public abstract void setData(@Nullable GiftItem data);

  @Nullable
  public GiftItem getData() {
    return mData;
  }

  /**
   * The implementation records the listener without rewriting any view; the click handler reads it
   * directly.
   */
  public abstract void setListener(@Nullable GiftFragment.OnActiveListener listener);

  @Nullable
  public GiftFragment.OnActiveListener getListener() {
    return mListener;
  }

  @NonNull
  public static CellInboxGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CellInboxGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CellInboxGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<CellInboxGiftBinding>inflateInternal(inflater, R.layout.cell_inbox_gift, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static CellInboxGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CellInboxGiftBinding>inflateInternal(inflater, R.layout.cell_inbox_gift, null, false, component);
  }

  public static CellInboxGiftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellInboxGiftBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from cell_inbox_gift.
    return (CellInboxGiftBinding)bind(component, view, R.layout.cell_inbox_gift);
  }
}
