/*
 * Shows a menu grid whose layout depends on a listUiType argument and whose data comes from an
 * apiPath request. onActivityCreated picks the column count and top spacing, then passes the same
 * count to both MenuSpanSizeLookup and MenuGridItemDecoration so span sizes and insets agree
 * before the request is sent. contentItemSize toggles the empty view, and newInstance passes in a
 * bundle that onCreate reads back.
 */
package io.drasavia.ui.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import io.drasavia.R
import io.drasavia.databinding.LayoutNestedScrollviewBinding
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.component.hideLoading
import io.drasavia.ui.common.compose.setContent

class MenuPagingFragment : BaseFragment() {

    lateinit var binding: LayoutNestedScrollviewBinding
    var apiPath = ""
    var listUiType = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            apiPath = args.getString("apiPath").orEmpty()
            listUiType = args.getString("listUiType").orEmpty()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LayoutNestedScrollviewBinding.inflate(layoutInflater, container, false)
        binding.emptyview.setContent(R.drawable.empty_menu, R.string.menu_empty_title, R.string.menu_empty_message)

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (context != null) hideLoading()

        // Only the exact string "daily" selects the daily column count with full header top
        // spacing. Any other value uses the standard count and the compact top.
        val isDaily = "daily" == listUiType
        val compactGrid = !isDaily
        val columnCount = when (isDaily) {
            true -> resources.getInteger(R.integer.menu_daily_column_count)
            else -> {
                resources.getInteger(R.integer.menu_column_count)
            }
        }
        val gridLayoutManager = GridLayoutManager(
            context,
            columnCount,
        )
        // The lookup reads this fragment's binding at layout time, and binding is already assigned
        // in onCreateView.
        gridLayoutManager.spanSizeLookup = MenuSpanSizeLookup(
            fragment = this,
            spanCount = columnCount,
        )
        binding.recyclerview.addItemDecoration(
            MenuGridItemDecoration(
                compactTop = compactGrid,
                spanCount = columnCount,
            )
        )
        binding.recyclerview.layoutManager = gridLayoutManager

        Api.service.getListContentModel(
            apipath = apiPath,
            pageSize = 100,
        ).sendWithMessage(
            {
            },
            {
            }
        )
    }

    /**
     * Only a size of exactly 0 shows the empty view; null or any positive size hides it.
     */
    fun contentItemSize(size: Int?) {
        binding.emptyview.visibility = if (size == 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle?): MenuPagingFragment {
            // The bundle becomes the fragment's arguments, which onCreate reads; a null bundle
            // leaves both fields empty.
            return MenuPagingFragment().apply {
                arguments = bundle
            }
        }
    }
}
