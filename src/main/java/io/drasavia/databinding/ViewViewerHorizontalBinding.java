/*
 * Gives typed access to five views of the view_viewer_horizontal layout: the title and additional
 * TextViews, the "more" ImageView, a RecyclerView and the background LinearLayout. The static
 * inflate overloads inflate that layout, and the bind overloads attach to a view that is already
 * inflated; both return the concrete binding that the data binding runtime creates for the layout
 * id. The overloads without a component argument pass DataBindingUtil.getDefaultComponent() on to
 * the deprecated overloads, which do the actual work.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import io.drasavia.R;

public abstract class ViewViewerHorizontalBinding extends ViewDataBinding {
    @NonNull
    public final TextView homeHorizontalAdditional;
    @NonNull
    public final LinearLayout homeHorizontalBg;
    @NonNull
    public final ImageView homeHorizontalMore;
    @NonNull
    public final RecyclerView homeHorizontalRecyclerview;
    @NonNull
    public final TextView homeHorizontalTitle;

    /**
     * The int goes to ViewDataBinding as the count of observed local fields. The views are stored
     * in parameter order, so the first TextView becomes homeHorizontalAdditional and the second
     * becomes homeHorizontalTitle.
     */
    public ViewViewerHorizontalBinding(Object obj, View view, int i, TextView textView, LinearLayout linearLayout, ImageView imageView, RecyclerView recyclerView, TextView textView2) {
        super(obj, view, i);
        this.homeHorizontalAdditional = textView;
        this.homeHorizontalBg = linearLayout;
        this.homeHorizontalMore = imageView;
        this.homeHorizontalRecyclerview = recyclerView;
        this.homeHorizontalTitle = textView2;
    }

    @NonNull
    public static ViewViewerHorizontalBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // When z is true, the inflated root is added to viewGroup at once; when it is false,
        // viewGroup is only used for layout parameters.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Expects a view inflated from view_viewer_horizontal, because the cast in the overload below
     * depends on the runtime returning this binding type for that layout id.
     */
    public static ViewViewerHorizontalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewViewerHorizontalBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (ViewViewerHorizontalBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_viewer_horizontal, viewGroup, z, obj);
    }

    @Deprecated
    public static ViewViewerHorizontalBinding bind(@NonNull View view, @Nullable Object obj) {
        return (ViewViewerHorizontalBinding) ViewDataBinding.bind(obj, view, R.layout.view_viewer_horizontal);
    }

    @NonNull
    public static ViewViewerHorizontalBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewViewerHorizontalBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Inflates with no parent and never attaches, so the returned root has no container layout
        // parameters and the caller must add it to a hierarchy.
        return (ViewViewerHorizontalBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_viewer_horizontal, (ViewGroup) null, false, obj);
    }
}
