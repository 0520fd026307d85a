/*
 * Declares the typed handle for the cell_unlocked_list layout: six public view references, a
 * bindable ChapterItem slot and static factories. The inflate overloads end in
 * ViewDataBinding.inflateInternal and the bind overloads in ViewDataBinding.bind. Each is fixed to
 * R.layout.cell_unlocked_list and casts to this type, so callers get the concrete subclass without
 * naming it.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasavia.R;
import io.drasavia.library.view.image.RoundImageView;
import io.drasavia.model.item.ChapterItem;

public abstract class CellUnlockedListBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox unlockedCellCheckbox;
    @NonNull
    public final RoundImageView unlockedCellImageview;
    @NonNull
    public final ConstraintLayout unlockedCellLayout;
    @NonNull
    public final TextView unlockedCellRental;
    @NonNull
    public final TextView unlockedCellStatus;
    @NonNull
    public final TextView unlockedCellTitle;
    /**
     * Written by the subclass's setData and returned unchanged by getData; it is null before the
     * first set.
     */
    @Bindable
    protected ChapterItem mData;

    /**
     * The parameters are in alphabetical field order, not in the order of the subclass's array
     * indices; the subclass passes slots 2, 1, 0, 4, 5 and 3.
     */
    public CellUnlockedListBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox unlockedCellCheckbox, RoundImageView unlockedCellImageview, ConstraintLayout unlockedCellLayout, TextView unlockedCellRental, TextView unlockedCellStatus, TextView unlockedCellTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.unlockedCellCheckbox = unlockedCellCheckbox;
        this.unlockedCellImageview = unlockedCellImageview;
        this.unlockedCellLayout = unlockedCellLayout;
        this.unlockedCellRental = unlockedCellRental;
        this.unlockedCellStatus = unlockedCellStatus;
        this.unlockedCellTitle = unlockedCellTitle;
    }

    public abstract void setData(@Nullable ChapterItem chapterItem);

    @Nullable
    public ChapterItem getData() {
        return this.mData;
    }

    @NonNull
    public static CellUnlockedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CellUnlockedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CellUnlockedListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_unlocked_list, root, attachToRoot, component);
    }

    @NonNull
    public static CellUnlockedListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CellUnlockedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (CellUnlockedListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_unlocked_list, (ViewGroup) null, false, component);
    }

    /**
     * Reuses a view already inflated from cell_unlocked_list, with the default component.
     */
    public static CellUnlockedListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CellUnlockedListBinding bind(@NonNull View view, @Nullable Object component) {
        return (CellUnlockedListBinding) ViewDataBinding.bind(component, view, R.layout.cell_unlocked_list);
    }
}
