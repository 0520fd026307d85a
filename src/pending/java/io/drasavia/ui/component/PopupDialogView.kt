/*
 * Shows a promotional banner as a dialog, logging a display event when created and a close event
 * when the close icon is tapped. The banner's content type picks the layout. A comic banner fills
 * the title, title background color, description and image, then styles the description by
 * category. An image banner replaces the whole content area with a single image. Either way,
 * tapping the content runs the banner's own click handler and then dismisses the dialog, while any
 * other content type dismisses at once.
 */
package io.drasavia.ui.component

import android.app.Activity
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.setTextStyle
import io.drasavia.library.view.image.FlexibleImageView
import io.drasavia.model.item.BannerItem
import io.drasavia.utils.load

class PopupDialogView(var activity: Activity, private var bannerItem: BannerItem) : CGDialog(activity, true) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.layout_popup_dialog)
        // The area tag is the banner area plus its id, so area "main" with id 7 is logged as
        // "main&id=7"; the close event reuses the same format.
        nclick(NClick.BANNER_DISPLAY, bannerItem.comicId, area = bannerItem.area + "&id=" + bannerItem.id)

        this@PopupDialogView.findViewById<ImageView>(R.id.popup_close).safeClick {
            nclick(NClick.BANNER_CLOSE, bannerItem.comicId, area = bannerItem.area + "&id=" + bannerItem.id)
            dismiss()
        }

        when (bannerItem.content) {
            BannerItem.Content.comic -> {
                this@PopupDialogView.findViewById<TextView>(R.id.popup_title).text = bannerItem.title
                this@PopupDialogView.findViewById<TextView>(R.id.popup_title).setBackgroundColor(bannerItem.getThemeColorValue())
                this@PopupDialogView.findViewById<TextView>(R.id.popup_description).text = bannerItem.description
                this@PopupDialogView.findViewById<FlexibleImageView>(R.id.popup_image).load(bannerItem.imgUrl)

                // Category is matched as an exact string, so any value other than "free" or
                // "event" falls back to the normal badge style.
                when (bannerItem.category) {
                    "free" -> {
                        this@PopupDialogView.findViewById<TextView>(R.id.popup_description).setTextStyle(R.style.bannerBadge_free)
                    }
                    "event" -> {
                        this@PopupDialogView.findViewById<TextView>(R.id.popup_description).setTextStyle(R.style.bannerBadge_event)
                    }
                    else -> {
                        this@PopupDialogView.findViewById<TextView>(R.id.popup_description).setTextStyle(R.style.bannerBadge_normal)
                    }
                }

                this@PopupDialogView.findViewById<ConstraintLayout>(R.id.popup_content_layout).safeClick {
                    bannerItem.onClick(context)
                    this.dismiss()
                }
            }
            BannerItem.Content.image -> {
                // Clearing the children first drops the views meant for comic banners, leaving
                // only the new image inside the clickable area.
                this@PopupDialogView.findViewById<ConstraintLayout>(R.id.popup_content_layout).removeAllViews()
                this@PopupDialogView.findViewById<ConstraintLayout>(R.id.popup_content_layout).apply {
                    addView(
                        FlexibleImageView(this@PopupDialogView.context).apply {
                            load(bannerItem.imgUrl)
                        }
                    )
                    safeClick {
                        bannerItem.onClick(this@PopupDialogView.context)
                        this@PopupDialogView.dismiss()
                    }
                }
            }
            else -> {
                // For an unhandled content type, the dialog closes during onCreate without showing
                // any banner content.
                dismiss()
            }
        }
    }
}
