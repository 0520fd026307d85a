/*
 * Parcelable value for one bottom sheet entry; every field is nullable and the parceling code is
 * generated.
 */
package io.drasavia.ui.component

import android.graphics.drawable.Drawable
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
data class BottomSheetDialogItem(
    val title: String?,
    val iconDrawable: @RawValue Drawable?,
    val id: Int?
) : Parcelable
