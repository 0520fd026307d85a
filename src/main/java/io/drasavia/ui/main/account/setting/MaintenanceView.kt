package io.drasavia.ui.main.account.setting

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import io.drasavia.R
import io.drasavia.library.extensions.setVisible

fun FrameLayout.showMaintenance(title: String?, description: String?, endTime: String?) {
    findViewById<ImageView>(R.id.empty_icon).setImageResource(R.drawable.ic_maintenance)
    findViewById<TextView>(R.id.empty_caption).text = title
    findViewById<TextView>(R.id.empty_description).text = description
    findViewById<TextView>(R.id.empty_util_time).text = endTime
    findViewById<TextView>(R.id.empty_util_time).setVisible(true)
    setVisible(true)
}
