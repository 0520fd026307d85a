/*
 * Base type for a search history row. It holds a text view, a remove image and the bound history
 * string. The static inflate overloads all reach inflateInternal with layout cell_search_history,
 * and bind attaches to an existing view, using the default component when none is passed.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import io.drasavia.R;

/**
 * Generated Layout 으로 R.layout.cell_search_history 를 자동생성 함.
 */
public abstract class CellSearchHistoryBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.TextView searchHeaderText;
    @NonNull
    public final android.widget.ImageView searchRemoveBtn;
    /**
     * A plain String rather than an item. It is set by the subclass's setData, returned unchanged
     * by getData, and null until set.
     */
    @Bindable
    protected String mData;

    /**
     * Both views arrive already located and cast. The subclass takes the text from slot 1 and the
     * remove image from slot 2.
     */
    public CellSearchHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView searchHeaderText
            , android.widget.ImageView searchRemoveBtn
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchHeaderText = searchHeaderText;
        this.searchRemoveBtn = searchRemoveBtn;
    }

    public abstract void setData(@Nullable java.lang.String Data);

    @Nullable
    public java.lang.String getData() {
        return mData;
    }

    @NonNull
    public static CellSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the Object-component overload, which inflates with no parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CellSearchHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CellSearchHistoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a root and attachToRoot false, the root gives layout parameters but does not
        // receive the view.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.cell_search_history, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static CellSearchHistoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.cell_search_history, null, false, component);
    }

    public static CellSearchHistoryBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CellSearchHistoryBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from cell_search_history.
        return (CellSearchHistoryBinding)bind(component, view, R.layout.cell_search_history);
    }
}
