package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasavia.R;
import io.drasavia.model.item.ContentItem;
import io.drasavia.ui.main.library.LibraryListFragment;

public abstract class ItemviewContentLibraryListBinding extends ViewDataBinding {
    @NonNull
    public final io.drasavia.library.view.image.RoundImageView comicRoundimage;
    @NonNull
    public final android.widget.TextView libraryAuthor;
    @NonNull
    public final android.widget.ImageView libraryDelete;
    @NonNull
    public final android.widget.TextView libraryDescription;
    @NonNull
    public final android.widget.TextView libraryName;
    @Bindable
    protected ContentItem mData;
    @Bindable
    protected LibraryListFragment.OnLibraryListener mItemListener;

    protected ItemviewContentLibraryListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , io.drasavia.library.view.image.RoundImageView comicRoundimage
        , android.widget.TextView libraryAuthor
        , android.widget.ImageView libraryDelete
        , android.widget.TextView libraryDescription
        , android.widget.TextView libraryName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.comicRoundimage = comicRoundimage;
        this.libraryAuthor = libraryAuthor;
        this.libraryDelete = libraryDelete;
        this.libraryDescription = libraryDescription;
        this.libraryName = libraryName;
    }

    public abstract void setData(@Nullable ContentItem Data);

    @Nullable
    public ContentItem getData() {
        return mData;
    }

    public abstract void setItemListener(@Nullable LibraryListFragment.OnLibraryListener ItemListener);

    @Nullable
    public LibraryListFragment.OnLibraryListener getItemListener() {
        return mItemListener;
    }

    @NonNull
    public static ItemviewContentLibraryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemviewContentLibraryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemviewContentLibraryListBinding>inflateInternal(inflater, R.layout.itemview_content_library_list, root, attachToRoot, component);
    }

    @NonNull
    public static ItemviewContentLibraryListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemviewContentLibraryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemviewContentLibraryListBinding>inflateInternal(inflater, R.layout.itemview_content_library_list, null, false, component);
    }

    public static ItemviewContentLibraryListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemviewContentLibraryListBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemviewContentLibraryListBinding) bind(component, view, R.layout.itemview_content_library_list);
    }
}
