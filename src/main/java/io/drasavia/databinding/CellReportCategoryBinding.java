/*
 * Base type for a report category cell. It holds the radio button, the constraint layout around
 * it, and the bound CategoryItem. The static inflate overloads all reach inflateInternal with
 * layout cell_report_category, and bind attaches to an existing view. Overloads without a
 * component use the default one from DataBindingUtil.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import io.drasavia.R;
import io.drasavia.model.CategoryItem;

/**
 * Generated Layout 으로 R.layout.cell_report_category 를 자동생성 함.
 */
public abstract class CellReportCategoryBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.RadioButton categoryCellButton;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout unlockedCellLayout;
    /**
     * Set only through the subclass's setData, and returned as is by getData. It is null before
     * the first call.
     */
    @Bindable
    protected CategoryItem mData;

    /**
     * Both views arrive already located and cast. The subclass passes the button from slot 1 and
     * the layout from slot 0.
     */
    public CellReportCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.RadioButton categoryCellButton
            , androidx.constraintlayout.widget.ConstraintLayout unlockedCellLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.categoryCellButton = categoryCellButton;
        this.unlockedCellLayout = unlockedCellLayout;
    }

    public abstract void setData(@Nullable io.drasavia.model.CategoryItem Data);

    @Nullable
    public io.drasavia.model.CategoryItem getData() {
        return mData;
    }

    @NonNull
    public static CellReportCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the Object-component overload, which inflates with no parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CellReportCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CellReportCategoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a root and attachToRoot false, the root supplies layout parameters but the view is
        // not added to it.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.cell_report_category, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static CellReportCategoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.cell_report_category, null, false, component);
    }

    public static CellReportCategoryBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CellReportCategoryBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from cell_report_category.
        return (CellReportCategoryBinding)bind(component, view, R.layout.cell_report_category);
    }
}
