/*
 * Lists coin history for one category code, fetched from the API and shown in a divided vertical
 * list. The code arrives through getInstance arguments. onCreate restores it and decides whether
 * it is a distributed code, which changes only the wording shown when the list is empty.
 * onViewCreated sets up the list and starts the request, and the success callback hands the model
 * to setContent.
 */
package io.drasavia.ui.main.account.coinhistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import io.drasavia.R
import io.drasavia.core.CategoriesCoin
import io.drasavia.databinding.ItemPurchasedHistoryRecyclerviewBinding
import io.drasavia.library.view.adapter.RecyclerAdapter
import io.drasavia.model.CoinHistoryModel
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.ui.base.BaseFragment

class CoinHistoryListFragment : BaseFragment() {
    var _binding: ItemPurchasedHistoryRecyclerviewBinding? = null
    val binding get() = _binding!!
    /**
     * Stays empty when the fragment has no arguments, and isDistributedCode then stays false.
     */
    var code = ""
    private var isDistributedCode = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            code = it.getString(PARAM_CODE) ?: ""
            isDistributedCode = CategoriesCoin.distributed.isDistributed(code)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ItemPurchasedHistoryRecyclerviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The divider orientation is taken from a fresh LinearLayoutManager, whose default is
        // vertical, matching the list's manager.
        binding.recyclerview.layoutManager = LinearLayoutManager(context)
        val decoration = DividerItemDecoration(
            activity, LinearLayoutManager(activity).orientation
        )
        context?.let {
            // Throws if the divider drawable cannot be loaded.
            decoration.setDrawable(ContextCompat.getDrawable(it, R.drawable.bg_purchase_list_divider)!!)
        }
        binding.recyclerview.addItemDecoration(decoration)
        // The request starts only after the list is configured, so the response is drawn into a
        // list that already has its manager and divider.
        getContent()
    }

    companion object {
        private const val PARAM_CODE = "code"
        fun getInstance(code: Any?): CoinHistoryListFragment {
            val instance = CoinHistoryListFragment().apply {
                // code.toString() turns a null code into the text null, not an empty string.
                arguments = bundleOf(PARAM_CODE to code.toString())
            }
            return instance
        }
    }

    fun setContent(items: CoinHistoryModel) {

        // Both branches are the same apart from the empty-state string.
        when (isDistributedCode) {
            true -> {
                if (items.data.history.size == 0) {
                    // With no entries, the header divider is hidden and the empty view gets a
                    // message; the list is left without an adapter.
                    binding.headerDivider.visibility = View.GONE
                    binding.emptyview.apply {
                        setText(R.string.no_history_coin_distributed)
                    }
                } else {
                    context?.let {
                        // Each call builds a new adapter and replaces the old one; if the fragment
                        // has lost its context, nothing is shown.
                        val adapter = RecyclerAdapter(it, R.layout.item_purchased_history_cell, 7)
                        binding.recyclerview.adapter = adapter
                        adapter.addItem(items.data.history)
                        adapter.notifyDataSetChanged()
                    }
                }
            }
            false -> {
                if (items.data.history.size == 0) {
                    binding.headerDivider.visibility = View.GONE
                    binding.emptyview.apply {
                        setText(R.string.no_history)
                    }
                } else {
                    context?.let {
                        val adapter = RecyclerAdapter(it, R.layout.item_purchased_history_cell, 7)
                        binding.recyclerview.adapter = adapter
                        adapter.addItem(items.data.history)
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }


    private fun getContent() {
        Api.service.getCoinUsedHistory(code).send({ result ->
            when (result.result) {
                // Any other result is ignored, leaving the list and the empty view as they were.
                Api.SUCCESS -> {
                    setContent(result)
                }

                else -> {
                }
            }
        })
    }

}
