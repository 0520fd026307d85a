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
    @NonNull
    public final android.widget.TextView commentSortText;
    @Bindable
    protected io.drasavia.ui.comment.fragment.CommentListFragment.OnCommentListener mListener;
    @Bindable
    protected io.drasavia.model.CommentSortViewModel mViewModel;

    protected ItemCommentListAppbarBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView commentSortText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commentSortText = commentSortText;
    }

    public abstract void setListener(@Nullable io.drasavia.ui.comment.fragment.CommentListFragment.OnCommentListener Listener);

    @Nullable
    public io.drasavia.ui.comment.fragment.CommentListFragment.OnCommentListener getListener() {
        return mListener;
    }

    public abstract void setViewModel(@Nullable io.drasavia.model.CommentSortViewModel ViewModel);

    @Nullable
    public io.drasavia.model.CommentSortViewModel getViewModel() {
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
