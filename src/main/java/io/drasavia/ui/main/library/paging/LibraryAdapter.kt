package io.drasavia.ui.main.library.paging

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import io.drasavia.model.item.ContentItem

class LibraryAdapter<T : ContentItem>(
    val context: Context,
    private val layoutId: Int,
    private val variableId: Int,
    private val listener: Pair<Int, Any?>? = null
) : PagingDataAdapter<T, LibraryAdapter.ViewHolder>(ContentItemDiff()) {

    private val removeItemList = mutableListOf<ContentItem>()
    private var itemTotalCount = 0

    val itemRealCount: Int
        get() = (itemTotalCount - removeItemList.size).coerceAtLeast(0)

    fun setItemTotalCount(totalCount: Int) {
        itemTotalCount = totalCount
    }

    fun removeItem(item: ContentItem) {
        if (!removeItemList.contains(item)) removeItemList.add(item)
    }

    fun resetRemoveItemList() {
        removeItemList.clear()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), layoutId, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        val removed = item != null && removeItemList.contains(item)
        holder.itemView.visibility = if (removed) View.GONE else View.VISIBLE
        holder.itemView.layoutParams = holder.itemView.layoutParams?.apply {
            height = if (removed) 0 else ViewGroup.LayoutParams.WRAP_CONTENT
        }
        holder.binding.setVariable(variableId, item)
        listener?.let { holder.binding.setVariable(it.first, it.second) }
        holder.binding.executePendingBindings()
    }

    class ViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    private class ContentItemDiff<T : ContentItem> : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
    }
}

fun LibraryAdapter(context: Context, layoutId: Int, variableId: Int, listener: Pair<Int, Any?>? = null) =
    LibraryAdapter<ContentItem>(context, layoutId, variableId, listener)

@Suppress("UNCHECKED_CAST")
suspend fun LibraryAdapter<*>.submitData(pagingData: PagingData<ContentItem>) =
    (this as LibraryAdapter<ContentItem>).submitData(pagingData)
