/*
 * Declares the typed handle for the cell_search_list layout: three public view references, a
 * bindable ContentItem slot, and static factories that either inflate the layout or wrap a view
 * that is already inflated. Each factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.cell_search_list and casts the result to this type. The
 * subclass decides how the views are wired and how mData reaches them.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasavia.R;
import io.drasavia.library.view.image.RoundImageView;
import io.drasavia.model.item.ContentItem;

public abstract class CellSearchListBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout comicLayout;
    @NonNull
    public final RoundImageView comicRoundimage;
    @NonNull
    public final ImageView libraryAge;
    /**
     * Holds the item last passed to a subclass's setData; getData only reads it, so it is null
     * until the first setData call.
     */
    @Bindable
    protected ContentItem mData;

    public CellSearchListBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout comicLayout, RoundImageView comicRoundimage, ImageView libraryAge) {
        super(_bindingComponent, _root, _localFieldCount);
        this.comicLayout = comicLayout;
        this.comicRoundimage = comicRoundimage;
        this.libraryAge = libraryAge;
    }

    public abstract void setData(@Nullable ContentItem contentItem);

    @Nullable
    public ContentItem getData() {
        return this.mData;
    }

    @NonNull
    public static CellSearchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CellSearchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CellSearchListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_search_list, root, attachToRoot, component);
    }

    @NonNull
    public static CellSearchListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CellSearchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (CellSearchListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_search_list, (ViewGroup) null, false, component);
    }

    /**
     * The view must come from cell_search_list, because that layout id is fixed in the overload
     * below.
     */
    public static CellSearchListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CellSearchListBinding bind(@NonNull View view, @Nullable Object component) {
        return (CellSearchListBinding) ViewDataBinding.bind(component, view, R.layout.cell_search_list);
    }
}
