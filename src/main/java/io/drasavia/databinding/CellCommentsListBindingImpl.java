package io.drasavia.databinding;

import io.drasavia.generated.callback.OnClickListener;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.drasavia.BR;
import io.drasavia.R;

/**
 * Binds one comment row: the writer (or, in history rows, the chapter), the text, the date and
 * the likes; likes, delete, mute and report taps go to the OnCommentListener with the row's
 * comment and position.
 */
public class CellCommentsListBindingImpl extends CellCommentsListBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cell_chapter_image, 1);
        sViewsWithIds.put(R.id.cell_chapter_magazine_image, 2);
        sViewsWithIds.put(R.id.cell_comermet_report, 3);
        sViewsWithIds.put(R.id.cell_comments_history_more_content, 4);
        sViewsWithIds.put(R.id.cell_comments_more_content, 5);
        sViewsWithIds.put(R.id.cell_comments_report_content, 6);
        sViewsWithIds.put(R.id.cell_comments_user_icon, 7);
        sViewsWithIds.put(R.id.cell_count_likes, 8);
        sViewsWithIds.put(R.id.image_view_1, 9);
        sViewsWithIds.put(R.id.layout_history_more, 10);
        sViewsWithIds.put(R.id.cell_comments_bg, 11);
        sViewsWithIds.put(R.id.layout_history_report, 12);
        sViewsWithIds.put(R.id.cell_history_date, 13);
        sViewsWithIds.put(R.id.cell_comments_date, 14);
        sViewsWithIds.put(R.id.layout_comment_report, 15);
        sViewsWithIds.put(R.id.cell_comments_history_report, 16);
        sViewsWithIds.put(R.id.cell_comments_history_delete, 17);
        sViewsWithIds.put(R.id.admin_comment, 18);
        sViewsWithIds.put(R.id.cell_comments_nickname, 19);
        sViewsWithIds.put(R.id.cell_comments_text, 20);
    }

    // Click callbacks: 1 likes, 2 delete, 3 mute, 4 report, 5 history report, 6 history delete.
    @NonNull
    private final View.OnClickListener[] mCallbacks = new View.OnClickListener[7];
    private long mDirtyFlags = -1L;

    public CellCommentsListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private CellCommentsListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.view.View) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        for (int i = 1; i < mCallbacks.length; i++) mCallbacks[i] = new OnClickListener(this, i);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((io.drasavia.model.CommentsItem) variable);
        }
        else if (BR.position == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (BR.listener == variableId) {
            setListener((io.drasavia.ui.comment.fragment.CommentListFragment.OnCommentListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable io.drasavia.model.CommentsItem Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        // Read only when a row is tapped, so no rebind follows.
        this.mPosition = Position;
    }

    @Override
    public void setListener(@Nullable io.drasavia.ui.comment.fragment.CommentListFragment.OnCommentListener Listener) {
        // Read only when a row is tapped, so no rebind follows.
        this.mListener = Listener;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.drasavia.model.CommentsItem data = mData;

        if ((dirtyFlags & 0x9L) != 0 && data != null) {
            io.drasavia.model.AuthorItem author = data.getAuthor();
            // History rows carry no author: they name the title and chapter the comment is on.
            java.lang.String heading = author != null ? author.getNickname() : data.getContentName() + " " + data.getChapterName();
            java.lang.String date = data.commentedDate(getRoot().getContext());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cellCommentsNickname, heading);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cellCommentsText, data.getComment());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cellCommentsDate, date);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cellHistoryDate, date);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cellCountLikes, data.likesValue(0L));
            this.cellCommentsHistoryMoreContent.setText(data.getReaction().getReported() ? R.string.comments_report : R.string.DrasaviaReport_Button_Action1);
            io.drasavia.utils.Bindings.visible(this.cellCommentsUserIcon, author != null);
            io.drasavia.utils.Bindings.visible(this.adminComment, data.isAdminDeleteStatus());
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.cellCountLikes.setOnClickListener(mCallbacks[1]);
            this.cellCommentsMoreContent.setOnClickListener(mCallbacks[2]);
            this.cellComermetReport.setOnClickListener(mCallbacks[3]);
            this.cellCommentsHistoryMoreContent.setOnClickListener(mCallbacks[4]);
            this.cellCommentsHistoryReport.setOnClickListener(mCallbacks[5]);
            this.cellCommentsHistoryDelete.setOnClickListener(mCallbacks[6]);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        io.drasavia.ui.comment.fragment.CommentListFragment.OnCommentListener listener = mListener;
        io.drasavia.model.CommentsItem data = mData;
        int position = androidx.databinding.ViewDataBinding.safeUnbox(mPosition);
        if (listener == null || data == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                listener.onLikeClick(data, position);
                break;
            case 2:
            case 6:
                listener.onDeleteClick(data, position);
                break;
            case 3:
                listener.onMuteClick(data, position);
                break;
            default:
                listener.onReportClick(data, position);
        }
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 3 (0x8L): null
    flag mapping end*/
}
