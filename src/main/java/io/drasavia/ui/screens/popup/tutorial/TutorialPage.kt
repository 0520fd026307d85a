/*
 * Holds one tutorial page, an image resource id with an optional title and description, as a value
 * that can cross a Parcel. Equality, hashing and the text form use all three fields. writeToParcel
 * puts the int first, then the title, then the description, and reading is handed to a
 * MultiParcelableCreator built with 1, which has to read the fields back in that same order.
 */
package io.drasavia.ui.screens.popup.tutorial

import android.os.Parcel
import android.os.Parcelable
import io.drasavia.ui.component.MultiParcelableCreator

class TutorialPage(
    val imageResId: Int,
    val title: String?,
    val description: String?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TutorialPage) {
            return false
        }
        val tutorialPage: TutorialPage = other
        if (this.imageResId != tutorialPage.imageResId) {
            return false
        }
        if (this.title != tutorialPage.title) {
            return false
        }
        if (this.description == tutorialPage.description) {
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        return (((this.imageResId.hashCode() * 31) + (if (this.title != null) this.title.hashCode() else 0)) * 31) + (if (this.description != null) this.description.hashCode() else 0)
    }

    override fun toString(): String {
        return "TutorialPage(imageResId=" + this.imageResId + ", title=" + this.title + ", description=" + this.description + ")"
    }

    /**
     * TutorialPopupModel also calls this directly for each page, so nothing marking the type is
     * written before these fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.imageResId)
        out.writeString(this.title)
        out.writeString(this.description)
    }

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<TutorialPage> = MultiParcelableCreator(1) as Parcelable.Creator<TutorialPage>
    }
}
