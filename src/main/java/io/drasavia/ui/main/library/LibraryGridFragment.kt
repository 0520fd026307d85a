package io.drasavia.ui.main.library

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import io.drasavia.BR
import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.core.BaseCategories.Library
import io.drasavia.core.Config
import io.drasavia.databinding.LayoutLibraryBinding
import io.drasavia.library.extensions.addEventReceiver
import io.drasavia.library.extensions.dispatcherEvent
import io.drasavia.library.extensions.removeEventReceiver
import io.drasavia.model.item.ContentItem
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.preferences.ContentPreference
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.comic.ContentActivity
import io.drasavia.ui.component.CGDialog
import io.drasavia.ui.main.library.paging.LibraryAdapter
import io.drasavia.ui.main.library.paging.LibraryGrigViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class LibraryGridFragment : BaseFragment() {
    companion object {
        @JvmStatic
        fun newInstance(key: Any?, current: String): LibraryGridFragment {
            return LibraryGridFragment().apply {
                arguments = bundleOf(
                    "code" to "$key",
                    "current" to current
                )
            }
        }
    }

    interface OnLibraryListener {
        fun onItemClick(context: Context, item: ContentItem)
        fun onDelete(context: Context, item: ContentItem)
    }

    lateinit var binding: LayoutLibraryBinding
    var code: String = ""
    var current: String = ""
    private var adapter: LibraryAdapter<ContentItem>? = null
    private var model: LibraryGrigViewModel? = null

    private val libraryListener: OnLibraryListener = object : OnLibraryListener {
        override fun onItemClick(context: Context, item: ContentItem) {
            if (item.isEditModeFromLibrary()) {
                onDelete(context, item)
                return
            }
            nclick(NClick.CONTENT, item.id, contentType = item.type)
            val intent = Intent(context, ContentActivity::class.java).apply {
                putExtras(
                    bundleOf(
                        ContentActivity.INTENT_CONTENT_TYPE to item.type,
                        ContentActivity.INTENT_CONTENT_ID to item.id,
                        ContentActivity.INTENT_CONTENT_COLOR to item.themeColorValue,
                    )
                )
            }
            context.startActivity(intent, null)
        }

        override fun onDelete(context: Context, item: ContentItem) {
            CGDialog(context, false)
                .set(R.string.text_popup_title_default,
                    R.string.library_alert_delete_message,
                    R.string.button_alert_delete,
                    R.string.button_alert_cancel,
                    {
                        Api.service.postHidden(item.type, item.id).send({
                            nclick(NClick.LIBRARY_DELETE, item.id, contentType = item.type)
                            adapter?.run {
                                removeItem(item)
                                notifyDataSetChanged()
                                if (itemRealCount == 0) getContent()
                            }
                        })
                    })
                .show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            code = it.getString("code") ?: ""
            current = it.getString("current") ?: ""
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LayoutLibraryBinding.inflate(inflater, container, false)
        binding.recyclerviewBg.visibility = View.GONE
        binding.recyclerviewHeaderLayout.visibility = View.GONE
        binding.emptyview.setEmptyMessage(Library.unlocked.noTitleIconId, R.string.library_download_no_title, R.string.library_download_no_message)
        binding.recyclerview.layoutManager = GridLayoutManager(context, resources.getInteger(R.integer.span_count))
        adapter = LibraryAdapter(requireContext(), R.layout.cell_library_grid, BR.data, Pair(BR.listener, libraryListener))
        binding.recyclerview.adapter = adapter
        addEventReceiver(this, LibraryFragment.TYPE_ACTION_EDIT) { target: String -> editModeChange(target, true) }
        addEventReceiver(this, LibraryFragment.TYPE_ACTION_DONE) { target: String -> editModeChange(target, false) }
        addEventReceiver(this, "CHANGE_ACCOUNT_INFO") { getContent() }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        removeEventReceiver()
        model = null
    }

    private fun editModeChange(target: String, isEditMode: Boolean) {
        if (!code.contains(target)) return
        adapter?.run {
            snapshot().items.forEach { it.setEditModeFromLibrary(isEditMode) }
            notifyItemRangeChanged(0, itemCount)
        }
    }

    override fun onResume() {
        super.onResume()
        getContent()
    }

    fun getContent() {
        if (context == null) return
        model?.let { adapter?.refresh(); return }
        val order = ContentPreference.orderTypeLibrary(code)
        val model = LibraryGrigViewModel(Config.getPagedListPageSize(), code, order, { totalCount ->
            dispatcherEvent(this, LibraryFragment.TYPE_RESULT_COUNT, Pair(code, totalCount))
            adapter?.setItemTotalCount(totalCount)
            binding.emptyview.visibility = if (totalCount == 0) View.VISIBLE else View.GONE
        }, {
            adapter?.notifyDataSetChanged()
        })
        this.model = model
        viewLifecycleOwner.lifecycleScope.launch {
            model.pagingData.collectLatest {
                adapter?.resetRemoveItemList()
                adapter?.submitData(it)
            }
        }
    }
}
