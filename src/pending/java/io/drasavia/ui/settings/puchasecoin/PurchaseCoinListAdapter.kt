/*
 * Shows a list of PurchaseItem rows in a RecyclerView, binding each item to a data-bound cell and
 * passing taps on a cell to the OnItemClickListener along with that row's item. Assigning data
 * redraws the whole list. The listener is lateinit and is read when holders are created, so it
 * must be set before the list has rows.
 */
package io.drasavia.ui.settings.puchasecoin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.drasavia.databinding.CellPuchaseListBinding
import io.drasavia.library.extensions.safeClick
import io.drasavia.model.PurchaseItem

class PurchaseCoinListAdapter : RecyclerView.Adapter<PurchaseCoinListAdapter.BindingHolder>() {
    lateinit var listener: OnItemClickListener
    var data = listOf<PurchaseItem>()
        set(value) {
            field = value
            // Every row is redrawn because no diff between the old and new lists is computed.
            notifyDataSetChanged()
        }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        val item = data[position]
        holder.binding.setData(item)
        // The lambda captures this position's item, so a recycled holder registers again on each
        // bind and reports the item it currently shows.
        holder.binding.root.safeClick(2000) {
            listener.onClick(it, item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = CellPuchaseListBinding.inflate(inflater, parent, false)
        setOnItemClickListener(listener)
        return BindingHolder(binding)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    interface OnItemClickListener {
        fun onClick(view: View, data: PurchaseItem)
    }

    class BindingHolder(var binding: CellPuchaseListBinding) :
        RecyclerView.ViewHolder(binding.root)
}
