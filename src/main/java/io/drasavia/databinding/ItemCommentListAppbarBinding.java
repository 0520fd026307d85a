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

public abstract class ItemCommentListAppbarBinding extends ViewDataBinding {
    @Bindable
    protected java.lang.Object mListener;
    @Bindable
    protected java.lang.Object mViewModel;

    protected ItemCommentListAppbarBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setListener(@Nullable java.lang.Object Listener);

    @Nullable
    public java.lang.Object getListener() {
        return mListener;
    }

    public abstract void setViewModel(@Nullable java.lang.Object ViewModel);

    @Nullable
    public java.lang.Object getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemCommentListAppbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCommentListAppbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemCommentListAppbarBinding>inflateInternal(inflater, R.layout.item_comment_list_appbar, root, attachToRoot, component);
    }

    @NonNull
    public static ItemCommentListAppbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCommentListAppbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemCommentListAppbarBinding>inflateInternal(inflater, R.layout.item_comment_list_appbar, null, false, component);
    }

    public static ItemCommentListAppbarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCommentListAppbarBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemCommentListAppbarBinding) bind(component, view, R.layout.item_comment_list_appbar);
    }
}
