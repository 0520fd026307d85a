package io.drasavia.ui.comment.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import io.drasavia.databinding.FragmentCommentRecyclerviewBinding;

/**
 * Watches the comment list's rows: a list that fills from its first row shows from the top, and
 * a list left without rows shows the empty notice. The work is posted (CommentRunnable) so it runs
 * after the rows are laid out.
 */
public final class CommentListDataObserver extends RecyclerView.AdapterDataObserver {
    public final CommentListFragment fragment;

    public CommentListDataObserver(CommentListFragment commentListFragment) {
        this.fragment = commentListFragment;
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        if (positionStart == 0) {
            post(itemCount > 0 ? 0 : 1);
        }
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        if (fragment.getAdapter() == null || fragment.getAdapter().getItemCount() == 0) {
            post(1);
        }
    }

    private void post(int kind) {
        FragmentCommentRecyclerviewBinding binding = fragment.getBinding();
        if (binding != null) {
            binding.commentRecyclerview.post(new CommentRunnable(fragment, kind));
        }
    }

    public static void onListChanged(CommentListFragment fragment) {
        FragmentCommentRecyclerviewBinding binding = fragment.getBinding();
        if (binding != null) {
            binding.commentEmptyText.setVisibility(View.GONE);
            binding.commentRecyclerview.scrollToPosition(0);
        }
    }

    public static void onListCleared(CommentListFragment fragment) {
        FragmentCommentRecyclerviewBinding binding = fragment.getBinding();
        if (binding != null) {
            binding.commentEmptyText.setVisibility(View.VISIBLE);
        }
    }
}
