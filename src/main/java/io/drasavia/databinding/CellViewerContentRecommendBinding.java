/*
 * Declares the typed handle for the cell_viewer_content_recommend layout: two public view
 * references, a bindable ElementItem slot and static factories. Each inflate overload ends in
 * ViewDataBinding.inflateInternal and each bind overload in ViewDataBinding.bind with this layout
 * id, and the result is cast to this type. The subclass supplies setData and the view wiring.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasavia.R;
import io.drasavia.library.view.image.RoundImageView;
import io.drasavia.model.item.ElementItem;

public abstract class CellViewerContentRecommendBinding extends ViewDataBinding {
    @NonNull
    public final RoundImageView homeContentBigRoundimage;
    @NonNull
    public final TextView homeContentViewCount;
    /**
     * Set only by the subclass's setData and null until then; getData returns it as is.
     */
    @Bindable
    protected ElementItem mData;

    /**
     * Only the image and the homeContentViewCount text are public; the subclass keeps the other
     * bound views private.
     */
    public CellViewerContentRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundImageView homeContentBigRoundimage, TextView homeContentViewCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.homeContentBigRoundimage = homeContentBigRoundimage;
        this.homeContentViewCount = homeContentViewCount;
    }

    public abstract void setData(@Nullable ElementItem elementItem);

    @Nullable
    public ElementItem getData() {
        return this.mData;
    }

    @NonNull
    public static CellViewerContentRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CellViewerContentRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CellViewerContentRecommendBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_viewer_content_recommend, root, attachToRoot, component);
    }

    @NonNull
    public static CellViewerContentRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CellViewerContentRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (CellViewerContentRecommendBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_viewer_content_recommend, (ViewGroup) null, false, component);
    }

    public static CellViewerContentRecommendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CellViewerContentRecommendBinding bind(@NonNull View view, @Nullable Object component) {
        return (CellViewerContentRecommendBinding) ViewDataBinding.bind(component, view, R.layout.cell_viewer_content_recommend);
    }
}
