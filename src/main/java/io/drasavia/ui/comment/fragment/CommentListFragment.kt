package io.drasavia.ui.comment.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.drasavia.databinding.FragmentCommentRecyclerviewBinding
import io.drasavia.model.CommentsItem
import io.drasavia.preferences.ContentPreference
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.comment.adater.CommentPagedAdapter
import io.drasavia.ui.comment.factory.CommentDataSourceFactory
import io.drasavia.ui.comment.factory.CommentHistoryDataSourceFactory
import io.drasavia.ui.comment.factory.CommentListDataSourceFactory

class CommentListFragment : BaseFragment() {

    interface OnCommentListener

    var adapter: CommentPagedAdapter? = null
    var totalItems: Int = 0

    private var _binding: FragmentCommentRecyclerviewBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentCommentRecyclerviewBinding.inflate(inflater, container, false)
        _binding = binding
        binding.lifecycleOwner = viewLifecycleOwner

        val args = arguments ?: Bundle()
        args.getString(INTENT_SORT_CODE)?.let { ContentPreference.currentSortCode = it }
        val fragmentType = args.getString(INTENT_FRAGMENT_TYPE, "list")
        val extraPair = args.getString(INTENT_EXTRA_KEY)?.let { it to args.getString(INTENT_EXTRA_VALUE) }

        val commentAdapter = CommentPagedAdapter(requireContext(), extraPair, fragmentType)
        adapter = commentAdapter
        val recyclerView = RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = commentAdapter
        }
        (binding.root as ViewGroup).addView(
            recyclerView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )

        val onTotalItems: (Any) -> Unit = { totalItems = (it as? Int) ?: 0 }
        val factory: CommentDataSourceFactory = if (fragmentType == "history") {
            CommentHistoryDataSourceFactory(args.getString(INTENT_AUTHOR_ID), onTotalItems)
        } else {
            CommentListDataSourceFactory(
                args.getString(INTENT_CONTENT_TYPE, "comic"),
                args.getInt(INTENT_CONTENT_ID),
                args.getInt(INTENT_CHAPTER_ID),
                onTotalItems
            )
        }
        LivePagedListBuilder(factory, PAGE_SIZE).build()
            .observe(viewLifecycleOwner) { onPagedListChanged(this, commentAdapter, it as PagedList<CommentsItem>) }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
        _binding = null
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
