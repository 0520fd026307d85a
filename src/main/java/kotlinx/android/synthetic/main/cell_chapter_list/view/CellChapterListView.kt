package kotlinx.android.synthetic.main.cell_chapter_list.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import io.drasavia.R

val View.chapter_date: TextView
    get() = requireViewById<TextView>(R.id.chapter_date)

val View.chapter_imageview: ImageView
    get() = requireViewById<ImageView>(R.id.chapter_imageview)

val View.chapter_layout: LinearLayout
    get() = requireViewById<LinearLayout>(R.id.chapter_layout)

val View.chapter_status: TextView
    get() = requireViewById<TextView>(R.id.chapter_status)

val View.chapter_status_sub: TextView
    get() = requireViewById<TextView>(R.id.chapter_status_sub)

val View.chapter_title: TextView
    get() = requireViewById<TextView>(R.id.chapter_title)
