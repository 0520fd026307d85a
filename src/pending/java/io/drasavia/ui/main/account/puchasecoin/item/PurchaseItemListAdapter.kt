/*
 * Lists the purchasable coin packs of one section. Each pack is drawn into a data-bound cell, and
 * its type string, "normal", "newbie" or "event", picks the background, text colours and icon
 * tint, while the bonus line is built from the pack's free amounts. Tapping a cell passes the
 * tapped view and its PurchaseItem to the shared OnItemClickListener. Items come only from
 * addItem.
 */
package io.drasavia.ui.main.account.puchasecoin.item

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayList
import androidx.recyclerview.widget.RecyclerView
import io.drasavia.R
import io.drasavia.databinding.CellPuchaseListBinding
import io.drasavia.library.extensions.TextType
import io.drasavia.library.extensions.getStringFromRes
import io.drasavia.library.extensions.replace
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.setCompoundDrawablesTint
import io.drasavia.library.extensions.toColorFromRes
import io.drasavia.library.extensions.toDrawableFromRes
import io.drasavia.model.PurchaseItem
import io.drasavia.ui.main.account.puchasecoin.PurchaseCoinListAdapter

class PurchaseItemListAdapter(
    val context: Context,
    var listener: PurchaseCoinListAdapter.OnItemClickListener
) :
    RecyclerView.Adapter<PurchaseItemListAdapter.BindingHolder>() {
    /**
     * Holds the binding made by the latest onCreateViewHolder call; binding throws if read before
     * any holder is created.
     */
    var _binding : CellPuchaseListBinding? = null
    val binding: CellPuchaseListBinding get() = _binding!!
    var elements: ObservableArrayList<PurchaseItem>? = null

    init {
        // Ids are positions (see getItemId), so an id names a row slot rather than a specific
        // pack.
        setHasStableIds(true)
    }
    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        // With no elements set the bind does nothing, matching the zero count from getItemCount.
        elements?.let {
            val item = it[position]
            // Inside this lambda it is the clicked view, not the list; the item for this position
            // is captured at bind time.
            holder.binding.root.safeClick(2000) {
                listener.onClick(it, item)
            }
            holder.binding.data = item

            // Any type outside these three matches no branch, so none of the styling below is
            // applied.
            when (item.type) {
                "normal" -> {
                    holder.binding.purchasedCoinsItemLayout.background =
                        ContextCompat.getDrawable(context, R.drawable.bg_puchase_item_normal)
                    
                    holder.binding.purchaseCoins.setTextColor(
                        ContextCompat.getColor(context, R.color.tab_type_bar_txt)
                    )
                    // Normal packs show only the current free amount in the reward label.
                    holder.binding.bonusCoins.apply {
                        setTextColor(
                            R.color.gray3.toColorFromRes
                        )
                        text = getStringFromRes(
                            R.string.Android_Label_RewardRatio, item.freeAmount.toString()
                        )
                    }
                    holder.binding.purchasePrice.setTextColor(ContextCompat.getColor(context, R.color.blueNew))
                    holder.binding.purchaseCoins.setCompoundDrawablesTint(R.color.tab_type_bar_txt)
                }
                "newbie" -> {
                    holder.binding.purchasedCoinsItemLayout.background =
                        R.drawable.bg_puchase_item_newbie.toDrawableFromRes
                    holder.binding.purchaseCoins.setTextColor(
                        R.color.white.toColorFromRes
                    )
                    holder.binding.bonusCoins.apply {
                        setTextColor(
                            R.color.white.toColorFromRes
                        )
                        // Zero means there is no earlier bonus to show: for originalFreeAmount 10
                        // and freeAmount 20 the label argument is "10 20", for 0 and 20 it is "
                        // 20".
                        val extra =
                            if (item.originalFreeAmount == 0) "" else item.originalFreeAmount.toString()
                        text = getStringFromRes(
                            R.string.Android_Label_RewardRatio,
                            "$extra ${item.freeAmount}"
                        )

                        if (extra != "") {
                            // Strikes through the old amount inside the formatted text so only the
                            // new amount reads as current.
                            replace(
                                item.originalFreeAmount.toString(), TextType.STRIKE_THRU,
                                2131100510
                            )
                        }
                    }
                    holder.binding.purchasePrice.setTextColor(
                        R.color.white.toColorFromRes
                    )
                    holder.binding.purchaseCoins.setCompoundDrawablesTint(R.color.white)
                }
                "event" -> {
                    holder.binding.purchasedCoinsItemLayout.background =
                        R.drawable.bg_puchase_item_event.toDrawableFromRes
                    holder.binding.purchaseCoins.setTextColor(
                        R.color.white.toColorFromRes
                    )
                    holder.binding.purchaseCoins.setCompoundDrawablesTint(R.color.white)
                    // Event packs build the bonus label the same way as newbie packs.
                    holder.binding.bonusCoins.apply {
                        setTextColor(
                            R.color.white.toColorFromRes
                        )
                        val extra =
                            if (item.originalFreeAmount == 0) "" else item.originalFreeAmount.toString()
                        text = getStringFromRes(
                            R.string.Android_Label_RewardRatio,
                            "$extra ${item.freeAmount}"
                        )
                        if (extra != "") {
                            replace(
                                item.originalFreeAmount.toString(), TextType.STRIKE_THRU,
                                2131100510
                            )
                        }
                    }
                    holder.binding.purchasePrice.setTextColor(
                        R.color.white.toColorFromRes
                    )
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder {
        // Each holder gets a freshly inflated cell, not yet attached to parent, as RecyclerView
        // requires.
        _binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.cell_puchase_list,
            parent,
            false
        )
        return BindingHolder(
            binding
        )
    }

    fun addItem(elements: ObservableArrayList<PurchaseItem>) {
        // Keeps the list by reference and sends no change notification, so the view picks it up
        // only on its next layout or an outside notify call.
        this.elements = elements
    }

    override fun getItemCount(): Int {
        return elements?.size ?: 0
    }

    override fun getItemId(position: Int): Long {
        // Position 2 always reports id 2, whatever pack sits there.
        return position.toLong()
    }

    class BindingHolder(var binding: CellPuchaseListBinding) :
        RecyclerView.ViewHolder(binding.root)

}
