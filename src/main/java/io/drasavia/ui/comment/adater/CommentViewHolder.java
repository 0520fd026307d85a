/*
 * RecyclerView holder for comment items that adds nothing of its own and passes each constructor
 * argument unchanged to its binding-based base class.
 */
package io.drasavia.ui.comment.adater;

import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import io.drasavia.library.view.adapter.RecyclerViewBindingHolder;

import kotlin.Pair;

public final class CommentViewHolder extends RecyclerViewBindingHolder {
    public CommentViewHolder(ViewDataBinding binding, ViewGroup viewGroup, Integer maxHeight, Pair keyValue) {
        super(binding, viewGroup, maxHeight, keyValue);
    }
}
