package kotlinx.android.synthetic.main.fragment_viewer_page_images

import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import io.drasavia.R

val Fragment.image_view: ImageView
    get() = requireView().requireViewById<ImageView>(R.id.image_view)

val Fragment.iv_reload_image: ImageView
    get() = requireView().requireViewById<ImageView>(R.id.iv_reload_image)

val Fragment.container_image: FrameLayout
    get() = requireView().requireViewById<FrameLayout>(R.id.container_image)
