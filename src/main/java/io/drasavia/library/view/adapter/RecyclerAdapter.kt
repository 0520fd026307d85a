package io.drasavia.library.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows each item in a [layoutId] data-binding row, handing the item to the binding variable
 * [variableId].
 */
open class RecyclerAdapter(
    val context: Context,
    @LayoutRes val layoutId: Int,
    val variableId: Int
) : RecyclerView.Adapter<RecyclerViewBindingHolder>() {
    val items = ArrayList<Any?>()

    fun addItem(list: List<*>?) {
        if (list.isNullOrEmpty()) return
        val start = items.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewBindingHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), layoutId, parent, false)
        return RecyclerViewBindingHolder(binding, parent)
    }

    override fun onBindViewHolder(holder: RecyclerViewBindingHolder, position: Int) {
        holder.binding?.setVariable(variableId, items[position])
        holder.binding?.executePendingBindings()
    }
}
