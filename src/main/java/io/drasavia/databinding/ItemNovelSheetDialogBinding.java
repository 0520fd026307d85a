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

public abstract class ItemNovelSheetDialogBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout indentation;
    @NonNull
    public final android.widget.TextView tocTitle;

    protected ItemNovelSheetDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.FrameLayout indentation
            , android.widget.TextView tocTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indentation = indentation;
        this.tocTitle = tocTitle;
    }

    @NonNull
    public static ItemNovelSheetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemNovelSheetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemNovelSheetDialogBinding>inflateInternal(inflater, R.layout.item_novel_sheet_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static ItemNovelSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemNovelSheetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemNovelSheetDialogBinding>inflateInternal(inflater, R.layout.item_novel_sheet_dialog, null, false, component);
    }

    public static ItemNovelSheetDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemNovelSheetDialogBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemNovelSheetDialogBinding) bind(component, view, R.layout.item_novel_sheet_dialog);
    }
}
