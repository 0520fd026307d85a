/*
 * Row for one purchase section: a title above a nested vertical list of its coin packs. setContent
 * fills the title and gives the inner list a new PurchaseItemListAdapter over the section's
 * elements, passing down the click listener from the outer adapter.
 */
package io.drasavia.ui.main.account.puchasecoin.item

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.drasavia.R
import io.drasavia.databinding.ItemPurchaseSectionBinding
import io.drasavia.ui.main.account.puchasecoin.PurchaseCoinListAdapter
import io.drasavia.ui.main.account.puchasecoin.PurchaseSectionItem

class PurchaseSectionItemView(context: Context) :
    RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_purchase_section, null)) {
    var _binding : ItemPurchaseSectionBinding? = null
    private val sectionBinding: ItemPurchaseSectionBinding get() = _binding!!

    init {
        _binding = ItemPurchaseSectionBinding.bind(this.itemView)
        sectionBinding.purchaseItemRecyclerview.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        sectionBinding.purchaseItemRecyclerview.setHasFixedSize(false)
    }

    /**
     * set item content to views
     *
     * @param item
     * @param listener
     */
    fun setContent(item: PurchaseSectionItem, listener: PurchaseCoinListAdapter.OnItemClickListener) {
        sectionBinding.purchaseItemTitle.text = item.title
        // A new adapter is made on every bind, so a recycled row never keeps the previous
        // section's packs.
        val adapter = PurchaseItemListAdapter(sectionBinding.root.context, listener)
        sectionBinding.purchaseItemRecyclerview.adapter = adapter
        adapter.addItem(item.elements)
    }

}
