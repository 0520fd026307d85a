/*
 * A help panel that inflates its layout into this ConstraintLayout, highlights two status phrases
 * in its explanatory text, and closes the surrounding bottom sheet from its close button. Both
 * constructors go through initialize.
 */
package io.drasavia.ui.comic.list

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import io.drasavia.R
import io.drasavia.databinding.ViewChargeHelpBinding
import io.drasavia.library.extensions.TextType
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.hideBottomSheetDialog
import io.drasavia.library.extensions.replace
import io.drasavia.library.extensions.util

class ChargeHelpView : ConstraintLayout {
    /**
     * Null when the view is created with a context that is not an Activity.
     */
    val activity: Activity? = if (context is Activity) context as Activity else null

    constructor(context: Context) : super(context) {
        initialize(context)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initialize(context, attributeSet)
    }

    private fun initialize(context: Context, attributeSet: AttributeSet? = null) {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = ViewChargeHelpBinding.inflate(inflater)
        addView(binding.root)

        // Uses the same string resources as the chapter row status labels, so the bold blue
        // phrases match the wording shown on the rows.
        binding.howToRentalForFreeText.replace(
            getToStringFromRes(R.string.chapter_status_reading_free),
            TextType.BOLD,
            R.color.blue
        )
        binding.howToRentalForFreeText.replace(
            getToStringFromRes(R.string.chapter_status_rental_for_free),
            TextType.BOLD,
            R.color.blue
        )
        util.safeClick(binding.chargeHelpClose) {
            // Uses the clicked view's context to find and hide the bottom sheet dialog that hosts
            // this view.
            it.context.hideBottomSheetDialog()
        }
    }
}
