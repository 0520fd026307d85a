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

public abstract class FragmentCommentRecyclerviewBinding extends ViewDataBinding {

    @NonNull
    public final io.drasavia.ui.comment.appbar.CommentAppBarLayout commentAppbar;
    @NonNull
    public final android.widget.TextView commentTitle;
    @NonNull
    public final androidx.compose.ui.platform.ComposeView commentGuidelines;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView commentRecyclerview;
    @NonNull
    public final android.widget.TextView commentEmptyText;
    @NonNull
    public final android.widget.LinearLayout commentWriteLayout;
    @NonNull
    public final android.widget.EditText commentEditText;
    @NonNull
    public final android.widget.TextView commentLimitText;
    @NonNull
    public final android.widget.TextView commentPostButton;

    protected FragmentCommentRecyclerviewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , io.drasavia.ui.comment.appbar.CommentAppBarLayout commentAppbar
            , android.widget.TextView commentTitle
            , androidx.compose.ui.platform.ComposeView commentGuidelines
            , androidx.recyclerview.widget.RecyclerView commentRecyclerview
            , android.widget.TextView commentEmptyText
            , android.widget.LinearLayout commentWriteLayout
            , android.widget.EditText commentEditText
            , android.widget.TextView commentLimitText
            , android.widget.TextView commentPostButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commentAppbar = commentAppbar;
        this.commentTitle = commentTitle;
        this.commentGuidelines = commentGuidelines;
        this.commentRecyclerview = commentRecyclerview;
        this.commentEmptyText = commentEmptyText;
        this.commentWriteLayout = commentWriteLayout;
        this.commentEditText = commentEditText;
        this.commentLimitText = commentLimitText;
        this.commentPostButton = commentPostButton;
    }

    @NonNull
    public static FragmentCommentRecyclerviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCommentRecyclerviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentCommentRecyclerviewBinding>inflateInternal(inflater, R.layout.fragment_comment_recyclerview, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentCommentRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCommentRecyclerviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentCommentRecyclerviewBinding>inflateInternal(inflater, R.layout.fragment_comment_recyclerview, null, false, component);
    }

    public static FragmentCommentRecyclerviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCommentRecyclerviewBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentCommentRecyclerviewBinding) bind(component, view, R.layout.fragment_comment_recyclerview);
    }
}
