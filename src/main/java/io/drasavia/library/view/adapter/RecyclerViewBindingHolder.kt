package io.drasavia.library.view.adapter

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import io.drasavia.BR

/**
 * A row whose view is a data-binding layout. [keyValue], when given, is a binding variable id and
 * its value, set once when the row is made; [maxHeight] is kept for the row's owner to apply.
 */
open class RecyclerViewBindingHolder @JvmOverloads constructor(
    val binding: ViewDataBinding?,
    val parent: ViewGroup? = null,
    val maxHeight: Int? = null,
    val keyValue: Pair<*, *>? = null
) : RecyclerView.ViewHolder(binding!!.root) {
    init {
        (keyValue?.first as? Int)?.let { binding?.setVariable(it, keyValue.second) }
    }

    val holderBinding: ViewDataBinding?
        get() = binding

    open fun onBindViewHolder(item: Any?) {
        binding?.setVariable(BR.data, item)
        binding?.executePendingBindings()
    }
}
