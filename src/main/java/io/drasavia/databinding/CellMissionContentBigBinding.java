/*
 * Base type for one mission content cell. It exposes the round image view and the bound
 * ElementItem. Its static inflate and bind methods create or attach the binding for layout
 * cell_mission_content_big, using the default component when none is given.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import io.drasavia.R;
import io.drasavia.model.item.ElementItem;

/**
 * Generated Layout 으로 R.layout.cell_mission_content_big 를 자동생성 함.
 */
public abstract class CellMissionContentBigBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final io.drasavia.library.view.image.RoundImageView homeContentBigRoundimage;
    /**
     * Written by the subclass's setData and returned unchanged by getData. It is null until
     * setData is first called.
     */
    @Bindable
    protected ElementItem mData;

    /**
     * The image view arrives already located and cast. The local field count is the number of
     * observables the subclass tracks.
     */
    public CellMissionContentBigBinding(Object _bindingComponent, View _root, int _localFieldCount
            , io.drasavia.library.view.image.RoundImageView homeContentBigRoundimage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.homeContentBigRoundimage = homeContentBigRoundimage;
    }

    public abstract void setData(@Nullable ElementItem Data);

    @Nullable
    public ElementItem getData() {
        return mData;
    }

    @NonNull
    public static CellMissionContentBigBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the Object-component overload, which inflates with no parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CellMissionContentBigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CellMissionContentBigBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a root and attachToRoot false, the root only supplies layout parameters, and the
        // view is not added to it.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.cell_mission_content_big, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static CellMissionContentBigBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // There is no parent, so the view is inflated detached, without parent layout parameters.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.cell_mission_content_big, null, false, component);
    }

    public static CellMissionContentBigBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CellMissionContentBigBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from cell_mission_content_big.
        return (CellMissionContentBigBinding)bind(component, view, R.layout.cell_mission_content_big);
    }
}
