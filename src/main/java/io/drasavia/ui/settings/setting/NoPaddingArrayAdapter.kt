/*
 * Supplies the text rows of a spinner and removes the padding from the view shown for the selected
 * item.
 */
package io.drasavia.ui.settings.setting

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

//、スピナーを開いた時のpandding問題
open class NoPaddingArrayAdapter(context: Context, layoutId: Int, items: List<String>): ArrayAdapter<String>(context, layoutId, items) {

    /**
     * Only the closed spinner's view is changed. Rows in the opened dropdown come from
     * getDropDownView, which is not overridden and keeps its padding.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)
        view.setPadding(0,0,0,0)
        return view
    }
}
