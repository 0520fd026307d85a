package io.drasavia.ui.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.MenuRes
import androidx.annotation.StyleRes
import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.view.iterator
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.iap.SdkCallbackHolder
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Collects the rows and theme of a bottom sheet list: the rows are [items] (also [itemList]) or,
 * with [icon], the items of that menu resource, each with its menu item id. The sheet's theme is
 * [title], also named [titleRes] and [themeRes] by the callers. [type] is kept for the sheet's owner.
 */
class BottomSheetDialogBuilder(val type: Int = 0) {
    var items: List<BottomSheetDialogItem> = emptyList()

    var itemList: List<BottomSheetDialogItem>
        get() = items
        set(value) {
            items = value
        }

    @StyleRes
    var title: Int = 0

    var titleRes: Int
        get() = title
        set(value) {
            title = value
        }

    var themeRes: Int
        get() = title
        set(value) {
            title = value
        }

    @MenuRes
    var icon: Int = 0

    fun build(): BottomSheetListDialog = BottomSheetListDialog().also {
        it.items = items
        it.themeRes = title
        it.menuRes = icon
    }
}

/**
 * A bottom sheet listing rows through [BottomSheetDialogAdapter]. A tap on a row closes the sheet
 * and reports the row to [onClickListener] (also set by [setListener]) as the item and its id, and
 * its position to [onSelected].
 */
class BottomSheetListDialog : BottomSheetDialogFragment() {
    var items: List<BottomSheetDialogItem> = emptyList()
    var themeRes: Int = 0
    var menuRes: Int = 0
    var onClickListener: ((BottomSheetDialogItem, Int?) -> Unit)? = null
    var onSelected: ((Int) -> Unit)? = null

    val dialogTag: String
        get() = javaClass.simpleName

    fun setListener(listener: (BottomSheetDialogItem, Int?) -> Unit) {
        onClickListener = listener
    }

    override fun getTheme(): Int = if (themeRes != 0) themeRes else super.getTheme()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rows and listeners live only in the sheet that was built, so one the system recreates closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rows = items.ifEmpty { menuItems(inflater) }
        // One adapter a row, so each row's listener knows which row it is.
        val adapters = rows.mapIndexed { position, item ->
            BottomSheetDialogAdapter().apply {
                this.items.add(item)
                listener = SdkCallbackHolder {
                    onClickListener?.invoke(item, item.id)
                    onSelected?.invoke(position)
                    dismiss()
                }
            }
        }
        return RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = ConcatAdapter(adapters)
        }
    }

    private fun menuItems(inflater: LayoutInflater): List<BottomSheetDialogItem> {
        if (menuRes == 0) return emptyList()
        val menu = MenuBuilder(inflater.context)
        MenuInflater(inflater.context).inflate(menuRes, menu)
        return menu.iterator().asSequence().map { BottomSheetDialogItem(it.title?.toString(), it.icon, it.itemId) }.toList()
    }

    fun show(fragment: Fragment) {
        show(fragment.childFragmentManager, dialogTag)
    }
}
