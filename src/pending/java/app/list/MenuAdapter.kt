/*
 * Shows an optional observable list of items in a RecyclerView and binds each item through a
 * BindingViewHolder. A missing list counts as empty. Every holder created is a MenuComingHolder,
 * because the adapter's viewType field is always 0.
 */
package app.list

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableArrayList
import androidx.recyclerview.widget.RecyclerView
import io.drasavia.ui.menu.MenuCallbackHolder
import io.drasavia.ui.menu.holder.MenuComingHolder

class MenuAdapter(val context: Context, menu: MenuCallbackHolder) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
	var items: ObservableArrayList<Any>? = null
	/**
	 * Always 0, so onCreateViewHolder returns a MenuComingHolder for every request.
	 */
	val viewType = 0

	init {
		setHasStableIds(true)
	}

	override fun getItemCount(): Int {
		return items?.size ?: 0
	}

	override fun getItemId(position: Int): Long {
		// Ids are positions, so an item that moves gets a new id, and an insertion shifts the ids
		// of all later items.
		return position.toLong()
	}

	public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		// Casts holder to BindingViewHolder for the bind call; a holder of any other type throws
		// ClassCastException.
		holder as BindingViewHolder
		// getOrNull leaves the holder unbound when position is past the end of the list.
		if (items != null) items?.getOrNull(position)?.let { holder.bind(it) }
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		// The holder type follows the adapter's own view type, not the requested one
		return if (this.viewType == 0)
			MenuComingHolder(context)
		else
			BindingViewHolder(View(context))
	}
}
