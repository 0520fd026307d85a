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

public abstract class ViewCommentReportBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout categoryCellButton;
    @NonNull
    public final android.widget.TextView inquiryEditText;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerview;
    @NonNull
    public final android.widget.FrameLayout reportDescriptionNotRequired;
    @NonNull
    public final android.widget.TextView reportReasonText;
    @NonNull
    public final android.widget.TextView requiredText;
    @NonNull
    public final io.drasavia.databinding.ComponentAppbarBinding componentAppbarInclude;
    @NonNull
    public final android.widget.FrameLayout appbarClose;
    @Bindable
    protected java.lang.Object mData;

    protected ViewCommentReportBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.FrameLayout categoryCellButton
            , android.widget.TextView inquiryEditText
            , androidx.recyclerview.widget.RecyclerView recyclerview
            , android.widget.FrameLayout reportDescriptionNotRequired
            , android.widget.TextView reportReasonText
            , android.widget.TextView requiredText
            , io.drasavia.databinding.ComponentAppbarBinding componentAppbarInclude
            , android.widget.FrameLayout appbarClose
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.categoryCellButton = categoryCellButton;
        this.inquiryEditText = inquiryEditText;
        this.recyclerview = recyclerview;
        this.reportDescriptionNotRequired = reportDescriptionNotRequired;
        this.reportReasonText = reportReasonText;
        this.requiredText = requiredText;
        this.componentAppbarInclude = componentAppbarInclude;
        this.appbarClose = appbarClose;
    }

    public abstract void setData(@Nullable java.lang.Object Data);

    @Nullable
    public java.lang.Object getData() {
        return mData;
    }

    @NonNull
    public static ViewCommentReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewCommentReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewCommentReportBinding>inflateInternal(inflater, R.layout.view_comment_report, root, attachToRoot, component);
    }

    @NonNull
    public static ViewCommentReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewCommentReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewCommentReportBinding>inflateInternal(inflater, R.layout.view_comment_report, null, false, component);
    }

    public static ViewCommentReportBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewCommentReportBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewCommentReportBinding) bind(component, view, R.layout.view_comment_report);
    }
}
