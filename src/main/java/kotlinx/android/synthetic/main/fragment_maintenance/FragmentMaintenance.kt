package kotlinx.android.synthetic.main.fragment_maintenance

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import io.drasavia.R

val Fragment.emptyview: FrameLayout
    get() = requireView().requireViewById<FrameLayout>(R.id.emptyview)

val Fragment.empty_caption: TextView
    get() = requireView().requireViewById<TextView>(R.id.empty_caption)

val Fragment.empty_description: TextView
    get() = requireView().requireViewById<TextView>(R.id.empty_description)

val Fragment.empty_icon: ImageView
    get() = requireView().requireViewById<ImageView>(R.id.empty_icon)

val Fragment.empty_util_time: TextView
    get() = requireView().requireViewById<TextView>(R.id.empty_util_time)
