/*
 * Feeds the coin purchase screen: each entry of newData becomes a section row, and for the jp and
 * kr service types one extra row follows the sections. Setting data or newData redraws the whole
 * list. The click listener must be set before rows are created or bound, because every section row
 * is handed it.
 */
package io.drasavia.ui.main.account.puchasecoin

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.drasavia.R
import io.drasavia.core.BaseStoreInfo
import io.drasavia.core.StoreInfo
import io.drasavia.model.PurchaseItem
import io.drasavia.ui.main.account.puchasecoin.item.PurchaseSectionItemView

class PurchaseCoinListAdapter(
    var context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Declared lateinit, so reading it before setOnItemClickListener throws; onCreateViewHolder
     * and onBindViewHolder both read it.
     */
    lateinit var listener: OnItemClickListener
    private val TYPE_ITEM = 1
    private val TYPE_JP_FOOTER = 3
    var data: List<PurchaseItem> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var newData: List<PurchaseSectionItem> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        // kr and jp services reserve one extra row after the sections
        return if (StoreInfo.instance.appServiceType == BaseStoreInfo.AppServiceType.kr_drasavia
            || StoreInfo.instance.appServiceType == BaseStoreInfo.AppServiceType.jp_drasavia)
            newData.size + 1
        else newData.size

    }

    /**
     * Only jp turns the extra row into the description footer; under kr it stays TYPE_ITEM. With
     * three sections, position 3 is the footer.
     */
    override fun getItemViewType(position: Int): Int {
        if (StoreInfo.instance.appServiceType == BaseStoreInfo.AppServiceType.jp_drasavia
            && position >= newData.size
        ) return TYPE_JP_FOOTER
        return TYPE_ITEM
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The extra row has no section behind it, so it is left unbound here.
        if (position >= newData.size) return
        val item = newData[position]
        if (holder is PurchaseSectionItemView) holder.setContent(item, listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_JP_FOOTER) {
            ItemPurchaseJpDescriptionLayout(
                inflater.inflate(
                    R.layout.item_jp_purchase_description_layout,
                    parent,
                    false
                )
            )
        } else PurchaseSectionItemView(context).apply { setOnItemClickListener(listener) }
    }

    interface OnItemClickListener {

        fun onClick(view: View, item: PurchaseItem)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }
}
