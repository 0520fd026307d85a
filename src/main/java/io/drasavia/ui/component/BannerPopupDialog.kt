package io.drasavia.ui.component

import android.content.res.Configuration
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Priority
import io.drasavia.R
import io.drasavia.analysis.ga4PopupEvent
import io.drasavia.analysis.nclick
import io.drasavia.analysis.NClick
import io.drasavia.core.Config
import io.drasavia.databinding.ViewPopupDialogBinding
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.setColorRes
import io.drasavia.library.extensions.setTextStyle
import io.drasavia.library.extensions.setVisible
import io.drasavia.model.item.BannerItem
import io.drasavia.utils.load

/**
 * Opens with the CGDialog flag set to true; all sizes below are computed in pixels when the dialog
 * is created.
 */
class BannerPopupDialog(val activity: FragmentActivity, val bannerItem: BannerItem) :
    CGDialog(activity, true) {
    lateinit var binding: ViewPopupDialogBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ViewPopupDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // nClick analysis
        nclick(NClick.BANNER_DISPLAY, bannerItem.contentId, null, "${bannerItem.id}${"&id="}${bannerItem.area}")
        ga4PopupEvent(bannerItem.id, bannerItem.area)

        binding.popupCloseDont.safeClick { dismiss() }
        binding.popupClose.safeClick { dismiss() }

        // All margins and offsets below (96, 50, 38) are raw pixels, not dp.
        val displayMetrics = activity.resources.displayMetrics
        val width = displayMetrics.widthPixels

        /*
        * Variable width and height use for calculator at below
        * */
        val height = displayMetrics.heightPixels
        val phone = Config.isPhone()
        val mOrientation = activity.resources.configuration.orientation
        val isLandscape = mOrientation == Configuration.ORIENTATION_LANDSCAPE

        /*
         * Length of padding, bottom button
         */
        val isContent = bannerItem.uiType == "content"
        // Only "content" popups reserve 96px for the title bar under the image.
        val button = if (isContent) 96 else 0
        // A missing size falls back to 1, so an image with neither size is treated as square.
        val bHeight: Int = bannerItem.height ?: 1
        val bWidth: Int = bannerItem.width ?: 1
        val dialogWidth: Float = if (phone) {
            // If have a phone device, it should be 100% of screen size
            width.toFloat()
        } else if (isLandscape) {
            // If have a landscape and tablet, it should be 50% of screen size
            width * 0.5f
        } else {
            // If have a portrait and tablet, it should be 80% of screen size
            width * 0.8f
        }
        val dialogHeight: Float = if (phone) {
            // If have a phone device, it should be 80% of screen size
            height * 0.8f
        } else if (isLandscape) {
            // If have a landscape and tablet, it should be 90% of screen size
            height * 0.9f
        } else {
            // If have a portrait and tablet, it should be 70% of screen size
            height * 0.7f
        }

        // "image" popups keep zero side margin and use the full dialog width.
        var marginVer = 0
        if (isContent) {
            marginVer = if (bHeight > bWidth) {
                // If the image is taller than wide, the margin is a quarter of the dialog width
                dialogWidth.toInt() / 4
            } else {
                38
            }
        }
        // Dialog width minus the margin on both sides
        var imageViewWidth = dialogWidth - 2 * marginVer

        // Dialog height minus the bottom button and padding
        var imageViewHeight = dialogHeight - button.toFloat() - 50f

        // Calculator Scale size
        val ratioImageViewHeight = imageViewWidth * bHeight / bWidth
        // Fits the image inside the box while keeping its ratio. Example phone 1080x2400 with a
        // 600x400 content image: width 1080-76=1004, box height 1920-96-50=1774, scaled height
        // 1004*400/600=669, which fits, so it becomes the height.
        if (ratioImageViewHeight > imageViewHeight) {
            // Too tall for the box, so the height stays and the width shrinks to the image ratio.
            imageViewWidth = imageViewHeight * bWidth / bHeight
        } else {
            // keep the ImageView width and scale the height to the image ratio
            imageViewHeight = ratioImageViewHeight
        }

        // Setting the final ImageView W H:
        binding.popupImage.layoutParams.width = imageViewWidth.toInt()
        binding.popupImage.layoutParams.height = imageViewHeight.toInt()
        binding.popupImage.requestLayout()

        // bottom layout
        when (bannerItem.uiType) {
            "content" -> {
                // The title and description span the whole dialog width, not the possibly narrower
                // image width.
                binding.popupTitleLayout.layoutParams.width = dialogWidth.toInt()
                binding.popupDescription.layoutParams.width = dialogWidth.toInt()
                binding.popupDescription.requestLayout()
                binding.popupTitleLayout.requestLayout()
                binding.popupTitle.text = bannerItem.title
                binding.popupTitleLayout.setBackgroundColor(bannerItem.themeColorValue)
                binding.popupDescription.text = bannerItem.description
                binding.popupDescription.setVisible(true)
                binding.popupTitleLayout.setVisible(true)
                binding.popupImage.load(bannerItem.imgUrl)

                binding.popupDescription.setTextStyle(R.style.TextAppearance_App_Small2)
                when (bannerItem.category) {
                    "event" -> {
                        binding.popupDescription.setColorRes(R.color.crimson)
                    }
                    "free" -> {
                        binding.popupDescription.setColorRes(R.color.selected_blue)
                    }
                    else -> {
                        binding.popupDescription.setColorRes(R.color.black_two)
                    }
                }
                binding.popupContentLayout.safeClick { dismiss() }
            }
            "image" -> {
                // Only the image-only popup asks Glide for immediate priority.
                binding.popupImage.load(bannerItem.imgUrl, priority = Priority.IMMEDIATE)
                binding.popupDescription.setVisible(false)
                binding.popupTitleLayout.setVisible(false)
                binding.popupContentLayout.safeClick { dismiss() }
            }
            else -> {
                // Any other uiType closes the dialog right after it is created.
                dismiss()
            }
        }
    }
}
