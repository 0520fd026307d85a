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

public abstract class CellMenuListBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout comicLayout;
    @NonNull
    public final io.drasavia.library.view.image.RoundImageView comicRoundimage;
    @Bindable
    protected io.drasavia.model.item.ContentItem mData;

    protected CellMenuListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.constraintlayout.widget.ConstraintLayout comicLayout
            , io.drasavia.library.view.image.RoundImageView comicRoundimage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.comicLayout = comicLayout;
        this.comicRoundimage = comicRoundimage;
    }

    public abstract void setData(@Nullable io.drasavia.model.item.ContentItem Data);

    @Nullable
    public io.drasavia.model.item.ContentItem getData() {
        return mData;
    }

    @NonNull
    public static CellMenuListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CellMenuListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CellMenuListBinding>inflateInternal(inflater, R.layout.cell_menu_list, root, attachToRoot, component);
    }

    @NonNull
    public static CellMenuListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CellMenuListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CellMenuListBinding>inflateInternal(inflater, R.layout.cell_menu_list, null, false, component);
    }

    public static CellMenuListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CellMenuListBinding bind(@NonNull View view, @Nullable Object component) {
        return (CellMenuListBinding) bind(component, view, R.layout.cell_menu_list);
    }
}
