/*
 * Declares the abstract binding for the library grid cell layout, holding the caption, rounded
 * cover image and visibility-state icon views plus the bindable item and listener that a concrete
 * subclass turns into view contents. The static inflate and bind methods create or attach an
 * instance through the data binding runtime for R.layout.cell_library_grid and cast the result to
 * this type. Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package io.drasavia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasavia.model.item.ContentItem;
import io.drasavia.ui.main.library.LibraryGridFragment;

public abstract class CellLibraryGridBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.TextView comicCaption;
    @NonNull
    public final io.drasavia.library.view.image.RoundImageView comicRoundimage;
    @NonNull
    public final android.widget.ImageView libraryVisibleState;
    // variables
    @Bindable
    protected ContentItem mData;
    @Bindable
    protected LibraryGridFragment.OnLibraryListener mListener;

    /**
     * View references are handed in by the subclass from its mapped views array, so each field is
     * final and assigned once here.
     */
    public CellLibraryGridBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView comicCaption
        , io.drasavia.library.view.image.RoundImageView comicRoundimage
        , android.widget.ImageView libraryVisibleState
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.comicCaption = comicCaption;
        this.comicRoundimage = comicRoundimage;
        this.libraryVisibleState = libraryVisibleState;
    }


    /**
     * Implementations store the item and schedule a rebind; getData only returns the stored field.
     */
    public abstract void setData(@Nullable ContentItem Data);
    @Nullable
    public ContentItem getData() {
        return mData;
    }

    public abstract void setListener(@Nullable LibraryGridFragment.OnLibraryListener Listener);
    @Nullable
    public LibraryGridFragment.OnLibraryListener getListener() {
        return mListener;
    }

    @NonNull
    public static CellLibraryGridBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CellLibraryGridBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CellLibraryGridBinding)ViewDataBinding.inflateInternal(inflater, io.drasavia.R.layout.cell_library_grid, root, attachToRoot, component);
    }
    @NonNull
    public static CellLibraryGridBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CellLibraryGridBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the root view gets no parent layout
        // parameters.
        return (CellLibraryGridBinding)ViewDataBinding.inflateInternal(inflater, io.drasavia.R.layout.cell_library_grid, null, false, component);
    }
    public static CellLibraryGridBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CellLibraryGridBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from cell_library_grid instead of inflating a new one.
        return (CellLibraryGridBinding)ViewDataBinding.bind(component, view, io.drasavia.R.layout.cell_library_grid);
    }
}
