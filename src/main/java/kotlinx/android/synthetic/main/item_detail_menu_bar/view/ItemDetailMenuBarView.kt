package kotlinx.android.synthetic.main.item_detail_menu_bar.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import io.drasavia.R

val View.viewer_menu_top_chapter_title: TextView
    get() = requireViewById<TextView>(R.id.viewer_menu_top_chapter_title)

val View.viewer_menu_bottom_comment_count: TextView
    get() = requireViewById<TextView>(R.id.viewer_menu_bottom_comment_count)

val View.detail_menu_fastscroll: RelativeLayout
    get() = requireViewById<RelativeLayout>(R.id.detail_menu_fastscroll)

val View.detail_menu_fastscroll_current: ImageView
    get() = requireViewById<ImageView>(R.id.detail_menu_fastscroll_current)

val View.detail_menu_fastscroll_position: TextView
    get() = requireViewById<TextView>(R.id.detail_menu_fastscroll_position)

val View.viewer_menu_top_layout: RelativeLayout
    get() = requireViewById<RelativeLayout>(R.id.viewer_menu_top_layout)

val View.viewer_menu_top_back: ImageView
    get() = requireViewById<ImageView>(R.id.viewer_menu_top_back)

val View.viewer_menu_top_subscribed: ImageView
    get() = requireViewById<ImageView>(R.id.viewer_menu_top_subscribed)

val View.viewer_menu_bottom_layout: RelativeLayout
    get() = requireViewById<RelativeLayout>(R.id.viewer_menu_bottom_layout)

val View.divider: View
    get() = requireViewById<View>(R.id.divider)

val View.open_comment: LinearLayout
    get() = requireViewById<LinearLayout>(R.id.open_comment)

val View.viewer_menu_bottom_comment: ImageView
    get() = requireViewById<ImageView>(R.id.viewer_menu_bottom_comment)

val View.viewer_prev_layout: LinearLayout
    get() = requireViewById<LinearLayout>(R.id.viewer_prev_layout)

val View.viewer_menu_bottom_prev_img: ImageView
    get() = requireViewById<ImageView>(R.id.viewer_menu_bottom_prev_img)

val View.viewer_menu_bottom_prev_text: TextView
    get() = requireViewById<TextView>(R.id.viewer_menu_bottom_prev_text)

val View.viewer_next_layout: LinearLayout
    get() = requireViewById<LinearLayout>(R.id.viewer_next_layout)

val View.viewer_menu_bottom_next_text: TextView
    get() = requireViewById<TextView>(R.id.viewer_menu_bottom_next_text)

val View.viewer_menu_bottom_next_img: ImageView
    get() = requireViewById<ImageView>(R.id.viewer_menu_bottom_next_img)
