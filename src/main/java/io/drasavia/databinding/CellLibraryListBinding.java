/*
 * Declares the abstract binding for the library list cell layout, exposing seven views (cover,
 * age, author, delete icon, description, name, status) and the bindable item and listener. A
 * concrete subclass supplies the views and turns the item into their contents. The static inflate
 * and bind helpers go through the data binding runtime with R.layout.cell_library_list, cast to
 * this type and use DataBindingUtil.getDefaultComponent() when no component is given.
 */
package io.drasavia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasavia.model.item.ContentItem;
import io.drasavia.ui.main.library.LibraryListFragment;

public abstract class CellLibraryListBinding extends ViewDataBinding {

    // views
    @NonNull
    public final io.drasavia.library.view.image.RoundImageView comicRoundimage;
    @NonNull
    public final android.widget.ImageView libraryAge;
    @NonNull
    public final android.widget.TextView libraryAuthor;
    @NonNull
    public final android.widget.ImageView libraryDelete;
    @NonNull
    public final android.widget.TextView libraryDescription;
    @NonNull
    public final android.widget.TextView libraryName;
    @NonNull
    public final android.widget.TextView libraryStatus;
    // variables
    @Bindable
    protected ContentItem mData;
    @Bindable
    protected LibraryListFragment.OnLibraryListener mListener;

    /**
     * Parameter order must match the order in which the subclass passes its mapped views; several
     * parameters share a type, so a swap would still compile yet bind the wrong view.
     */
    public CellLibraryListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , io.drasavia.library.view.image.RoundImageView comicRoundimage
        , android.widget.ImageView libraryAge
        , android.widget.TextView libraryAuthor
        , android.widget.ImageView libraryDelete
        , android.widget.TextView libraryDescription
        , android.widget.TextView libraryName
        , android.widget.TextView libraryStatus
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.comicRoundimage = comicRoundimage;
        this.libraryAge = libraryAge;
        this.libraryAuthor = libraryAuthor;
        this.libraryDelete = libraryDelete;
        this.libraryDescription = libraryDescription;
        this.libraryName = libraryName;
        this.libraryStatus = libraryStatus;
    }


    /**
     * Implementations set the data dirty bit and request a rebind so the views change on the next
     * pass.
     */
    public abstract void setData(@Nullable ContentItem Data);
    @Nullable
    public ContentItem getData() {
        return mData;
    }

    /**
     * The listener is read only when a click arrives, so replacing it takes effect without
     * rewriting any view.
     */
    public abstract void setListener(@Nullable LibraryListFragment.OnLibraryListener Listener);
    @Nullable
    public LibraryListFragment.OnLibraryListener getListener() {
        return mListener;
    }

    @NonNull
    public static CellLibraryListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CellLibraryListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CellLibraryListBinding)ViewDataBinding.inflateInternal(inflater, io.drasavia.R.layout.cell_library_list, root, attachToRoot, component);
    }
    @NonNull
    public static CellLibraryListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CellLibraryListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, with no parent to supply layout parameters.
        return (CellLibraryListBinding)ViewDataBinding.inflateInternal(inflater, io.drasavia.R.layout.cell_library_list, null, false, component);
    }
    public static CellLibraryListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CellLibraryListBinding bind(@NonNull View view, @Nullable Object component) {
        return (CellLibraryListBinding)ViewDataBinding.bind(component, view, io.drasavia.R.layout.cell_library_list);
    }
}
