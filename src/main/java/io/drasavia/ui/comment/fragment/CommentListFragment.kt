package io.drasavia.ui.comment.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.paging.LivePagedListBuilder
import androidx.recyclerview.widget.LinearLayoutManager
import io.drasavia.BR
import io.drasavia.R
import io.drasavia.databinding.FragmentCommentRecyclerviewBinding
import io.drasavia.library.extensions.addEventReceiver
import io.drasavia.library.extensions.getToColorFromRes
import io.drasavia.library.extensions.removeEventReceiver
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.showToast
import io.drasavia.model.CommentTextViewModel
import io.drasavia.model.CommentsItem
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import io.drasavia.preferences.ContentPreference
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.comment.adater.CommentPagedAdapter
import io.drasavia.ui.comment.appbar.CommentAppBarLayout
import io.drasavia.ui.comment.appbar.CommentSortLayout
import io.drasavia.ui.comment.factory.CommentDataSourceFactory
import io.drasavia.ui.comment.factory.CommentHistoryDataSourceFactory
import io.drasavia.ui.comment.factory.CommentListDataSourceFactory
import androidx.paging.PagedList

/**
 * A chapter's comments ("list", or "modal" inside another screen) with the sort bar, the
 * guidelines notice and the write field, or the member's own comments ("history").
 */
class CommentListFragment : BaseFragment() {

    /**
     * What the sort bar and the comment rows hand on: the sort bar's tap, and a row's likes,
     * delete, mute and report taps with the row's comment and position.
     */
    interface OnCommentListener {
        fun onSortClick(view: View)
        fun onLikeClick(item: CommentsItem, position: Int)
        fun onDeleteClick(item: CommentsItem, position: Int)
        fun onMuteClick(item: CommentsItem, position: Int)
        fun onReportClick(item: CommentsItem, position: Int)
    }

    var adapter: CommentPagedAdapter? = null
    var binding: FragmentCommentRecyclerviewBinding? = null
    var totalItems: Int = 0

    private val listener = CommentListener(this)
    private val onTotalItems: (Any) -> Unit = { totalItems = (it as? Int) ?: 0 }
    private var fragmentType = "list"
    private var contentType = "comic"
    private var contentId = 0
    private var chapterId = 0
    private var authorId: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentCommentRecyclerviewBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.lifecycleOwner = viewLifecycleOwner

        arguments?.let { args ->
            args.getString(INTENT_SORT_CODE)?.let { ContentPreference.currentSortCode = it }
            fragmentType = args.getString(INTENT_FRAGMENT_TYPE, "list")
            authorId = args.getString(INTENT_AUTHOR_ID)
            contentType = args.getString(INTENT_CONTENT_TYPE, "comic")
            contentId = args.getInt(INTENT_CONTENT_ID)
            chapterId = args.getInt(INTENT_CHAPTER_ID)
        }
        val isChapterList = fragmentType == "list" || fragmentType == "modal"

        adapter = CommentPagedAdapter(requireContext(), BR.listener to listener, fragmentType)
        binding.commentRecyclerview.layoutManager = LinearLayoutManager(requireContext())
        binding.commentRecyclerview.adapter = adapter

        CommentAppBarLayout.updateButtons(binding.commentAppbar, fragmentType != "modal", true)
        binding.commentTitle.setText(if (isChapterList) R.string.comment else R.string.recent_my_view_history)
        if (isChapterList) {
            binding.commentAppbar.setCustomAppbar(CommentSortLayout(requireContext(), listener))
            binding.commentGuidelines.setContent(commentGuidelinesNotice)
            bindWriteField(binding, CommentTextViewModel(contentType, contentId, chapterId, fragmentType == "list"))
        } else {
            binding.commentGuidelines.visibility = View.GONE
            binding.commentWriteLayout.visibility = View.GONE
        }

        observeViewModel()
        // A report sent from CommentReportFragment marks its row as reported.
        addEventReceiver<Int>(this, "COMMENT_RELOAD") { position ->
            adapter?.notifyItemChanged(position, "update_report_state" to true)
        }
        return binding.root
    }

    private fun observeViewModel() {
        val adapter = adapter ?: return
        val factory: CommentDataSourceFactory = if (fragmentType == "history") {
            CommentHistoryDataSourceFactory(authorId, onTotalItems)
        } else {
            CommentListDataSourceFactory(contentType, contentId, chapterId, onTotalItems)
        }
        LivePagedListBuilder(factory, PAGE_SIZE).build().observe(viewLifecycleOwner, CommentObserver(this, adapter, 0))
        adapter.registerAdapterDataObserver(CommentListDataObserver(this))
    }

    private fun bindWriteField(binding: FragmentCommentRecyclerviewBinding, viewModel: CommentTextViewModel) {
        binding.commentEditText.addTextChangedListener(viewModel.commentWatcher)
        viewModel.limitText.observe(viewLifecycleOwner) { binding.commentLimitText.text = it }
        viewModel.overLimitStringLength.observe(viewLifecycleOwner) { over ->
            binding.commentLimitText.setTextColor(getToColorFromRes(if (over) R.color.red else R.color.drasavia_gray))
        }
        viewModel.isCanPost.observe(viewLifecycleOwner) { binding.commentPostButton.isEnabled = it }
        binding.commentPostButton.safeClick { postComment(binding) }
        binding.commentEditText.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_SEND).also { if (it) postComment(binding) }
        }
    }

    private fun postComment(binding: FragmentCommentRecyclerviewBinding) {
        val text = binding.commentEditText.text.toString()
        if (text.isBlank()) return
        Api.service.postWriteComment(contentType, contentId, chapterId, text).sendWithMessage({
            binding.commentEditText.setText("")
            reload()
        }, { _, code, message ->
            // A refusal (a guest may not write) is told here; the other errors are told by the call.
            if (code == 403) showToast(message)
        })
    }

    /** Loads the list again from its first page (after a new comment or a new sort order). */
    fun reload() {
        adapter?.currentList?.dataSource?.invalidate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        removeEventReceiver("COMMENT_RELOAD")
        adapter = null
        binding = null
    }

    companion object {
        private const val PAGE_SIZE = 20
        const val INTENT_SORT_CODE = "code"
        const val INTENT_FRAGMENT_TYPE = "fragmentType"
        const val INTENT_AUTHOR_ID = "authorId"
        const val INTENT_EXTRA_KEY = "extraKey"
        const val INTENT_EXTRA_VALUE = "extraValue"
        const val INTENT_CONTENT_TYPE = "contentType"
        const val INTENT_CONTENT_ID = "contentId"
        const val INTENT_CHAPTER_ID = "chapterId"

        @JvmStatic
        fun newInstance(bundle: Bundle): CommentListFragment {
            return CommentListFragment().apply { arguments = bundle }
        }

        @JvmStatic
        fun getBundle(
            sortCode: String?,
            fragmentType: String,
            authorId: String?,
            extraKey: String?,
            extraValue: String?,
            contentType: String,
            contentId: Int,
            chapterId: Int
        ): Bundle {
            return bundleOf(
                INTENT_SORT_CODE to sortCode,
                INTENT_FRAGMENT_TYPE to fragmentType,
                INTENT_AUTHOR_ID to authorId,
                INTENT_EXTRA_KEY to extraKey,
                INTENT_EXTRA_VALUE to extraValue,
                INTENT_CONTENT_TYPE to contentType,
                INTENT_CONTENT_ID to contentId,
                INTENT_CHAPTER_ID to chapterId
            )
        }

        @JvmStatic
        fun onPagedListChanged(fragment: CommentListFragment, adapter: CommentPagedAdapter, pagedList: PagedList<CommentsItem>) {
            if (fragment.adapter === adapter) {
                adapter.submitList(pagedList)
            }
        }
    }
}
