/*
 * Inflates the comment list sort header with data binding and attaches it to this layout. It wires
 * the header to the fragment's comment listener and a new CommentSortViewModel, then seeds the
 * header text from the sort code stored in ContentPreference.
 */
package io.drasavia.ui.comment.appbar

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import io.drasavia.R
import io.drasavia.databinding.ItemCommentListAppbarBinding
import io.drasavia.model.CommentSortViewModel
import io.drasavia.preferences.ContentPreference
import io.drasavia.ui.comment.CommentSortType
import io.drasavia.ui.comment.fragment.CommentListFragment

class CommentSortLayout(context: Context, commentListener: CommentListFragment.OnCommentListener) : RelativeLayout(context) {

    var listener: CommentListFragment.OnCommentListener = commentListener

    lateinit var mBinding: ItemCommentListAppbarBinding

    init {
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(this.context),
            R.layout.item_comment_list_appbar,
            this,
            true
        )
        // Null when the context is not a LifecycleOwner, and then LiveData-bound views will not
        // observe later changes.
        mBinding.lifecycleOwner = this.context as? LifecycleOwner
        mBinding.listener = listener
        mBinding.viewModel = CommentSortViewModel()
        mBinding.viewModel?.apply {
            // valueOf throws if the stored code does not exactly match a CommentSortType constant
            // name.
            sortText?.postValue(CommentSortType.valueOf(ContentPreference.currentSortCode).text)
        }
    }
}
