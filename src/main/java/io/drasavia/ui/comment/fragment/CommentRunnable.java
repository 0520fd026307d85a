/*
 * Runnable that calls one of two static CommentListDataObserver handlers on a stored
 * CommentListFragment: kind 0 runs onListChanged, and every other kind, negatives included, runs
 * onListCleared.
 */
package io.drasavia.ui.comment.fragment;

public final class CommentRunnable implements Runnable {
    public final int kind;
    public final CommentListFragment fragment;

    public CommentRunnable(CommentListFragment commentListFragment, int i) {
        this.kind = i;
        this.fragment = commentListFragment;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 0: {
                CommentListDataObserver.onListChanged(this.fragment);
                return;
            }
            default: {
                CommentListDataObserver.onListCleared(this.fragment);
            }
        }
    }
}
