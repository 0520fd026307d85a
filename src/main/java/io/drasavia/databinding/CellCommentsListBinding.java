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

public abstract class CellCommentsListBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView cellChapterImage;
    @NonNull
    public final android.widget.ImageView cellChapterMagazineImage;
    @NonNull
    public final android.widget.TextView cellComermetReport;
    @NonNull
    public final android.widget.TextView cellCommentsHistoryMoreContent;
    @NonNull
    public final android.widget.TextView cellCommentsMoreContent;
    @NonNull
    public final android.widget.TextView cellCommentsReportContent;
    @NonNull
    public final android.widget.ImageView cellCommentsUserIcon;
    @NonNull
    public final android.widget.TextView cellCountLikes;
    @NonNull
    public final android.view.View imageView1;
    @NonNull
    public final android.widget.LinearLayout layoutHistoryMore;
    @NonNull
    public final android.view.View cellCommentsBg;
    @NonNull
    public final android.widget.LinearLayout layoutHistoryReport;
    @NonNull
    public final android.widget.TextView cellHistoryDate;
    @NonNull
    public final android.widget.TextView cellCommentsDate;
    @NonNull
    public final android.widget.LinearLayout layoutCommentReport;
    @NonNull
    public final android.widget.TextView cellCommentsHistoryReport;
    @NonNull
    public final android.widget.TextView cellCommentsHistoryDelete;
    @NonNull
    public final android.widget.TextView adminComment;
    @NonNull
    public final android.widget.TextView cellCommentsNickname;
    @NonNull
    public final android.widget.TextView cellCommentsText;

    @Bindable
    protected io.drasavia.model.CommentsItem mData;
    @Bindable
    protected java.lang.Integer mPosition;
    @Bindable
    protected io.drasavia.ui.comment.fragment.CommentListFragment.OnCommentListener mListener;

    protected CellCommentsListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView cellChapterImage
            , android.widget.ImageView cellChapterMagazineImage
            , android.widget.TextView cellComermetReport
            , android.widget.TextView cellCommentsHistoryMoreContent
            , android.widget.TextView cellCommentsMoreContent
            , android.widget.TextView cellCommentsReportContent
            , android.widget.ImageView cellCommentsUserIcon
            , android.widget.TextView cellCountLikes
            , android.view.View imageView1
            , android.widget.LinearLayout layoutHistoryMore
            , android.view.View cellCommentsBg
            , android.widget.LinearLayout layoutHistoryReport
            , android.widget.TextView cellHistoryDate
            , android.widget.TextView cellCommentsDate
            , android.widget.LinearLayout layoutCommentReport
            , android.widget.TextView cellCommentsHistoryReport
            , android.widget.TextView cellCommentsHistoryDelete
            , android.widget.TextView adminComment
            , android.widget.TextView cellCommentsNickname
            , android.widget.TextView cellCommentsText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cellChapterImage = cellChapterImage;
        this.cellChapterMagazineImage = cellChapterMagazineImage;
        this.cellComermetReport = cellComermetReport;
        this.cellCommentsHistoryMoreContent = cellCommentsHistoryMoreContent;
        this.cellCommentsMoreContent = cellCommentsMoreContent;
        this.cellCommentsReportContent = cellCommentsReportContent;
        this.cellCommentsUserIcon = cellCommentsUserIcon;
        this.cellCountLikes = cellCountLikes;
        this.imageView1 = imageView1;
        this.layoutHistoryMore = layoutHistoryMore;
        this.cellCommentsBg = cellCommentsBg;
        this.layoutHistoryReport = layoutHistoryReport;
        this.cellHistoryDate = cellHistoryDate;
        this.cellCommentsDate = cellCommentsDate;
        this.layoutCommentReport = layoutCommentReport;
        this.cellCommentsHistoryReport = cellCommentsHistoryReport;
        this.cellCommentsHistoryDelete = cellCommentsHistoryDelete;
        this.adminComment = adminComment;
        this.cellCommentsNickname = cellCommentsNickname;
        this.cellCommentsText = cellCommentsText;
    }

    public abstract void setData(@Nullable io.drasavia.model.CommentsItem Data);

    @Nullable
    public io.drasavia.model.CommentsItem getData() {
        return mData;
    }

    public abstract void setPosition(@Nullable java.lang.Integer Position);

    public abstract void setListener(@Nullable io.drasavia.ui.comment.fragment.CommentListFragment.OnCommentListener Listener);

    @NonNull
    public static CellCommentsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CellCommentsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CellCommentsListBinding>inflateInternal(inflater, R.layout.cell_comments_list, root, attachToRoot, component);
    }

    @NonNull
    public static CellCommentsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CellCommentsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CellCommentsListBinding>inflateInternal(inflater, R.layout.cell_comments_list, null, false, component);
    }

    public static CellCommentsListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CellCommentsListBinding bind(@NonNull View view, @Nullable Object component) {
        return (CellCommentsListBinding) bind(component, view, R.layout.cell_comments_list);
    }
}
