/*
 * RecyclerView holder that attaches a data binding to its view and gives subclasses an overridable
 * hook for showing one item.
 */
package app.list

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

open class BindingViewHolder(v: View) : RecyclerView.ViewHolder(v) {
	val binding: ViewDataBinding? = DataBindingUtil.bind(v)
	/**
	 * Does nothing by default; subclasses override it to show one item, which may be null.
	 */
	open fun bind(item: Any?) {}
}
