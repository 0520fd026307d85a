/*
 * Describes one tutorial popup: an id, an optional list of TutorialPage items and whether a close
 * button is enabled. Equality and hashing cover all three fields, and list equality compares the
 * pages one by one through TutorialPage.equals. writeToParcel writes the pages inline after the
 * id, and the CREATOR hands reading to a MultiParcelableCreator built with 2.
 */
package io.drasavia.ui.screens.popup.tutorial

import android.os.Parcel
import android.os.Parcelable
import io.drasavia.ui.component.MultiParcelableCreator

class TutorialPopupModel(
    val id: String,
    val pages: List<TutorialPage>?,
    val enableCloseButton: Boolean,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TutorialPopupModel) {
            return false
        }
        val tutorialPopupModel: TutorialPopupModel = other
        if (this.id != tutorialPopupModel.id) {
            return false
        }
        if (this.pages != tutorialPopupModel.pages) {
            return false
        }
        if (this.enableCloseButton == tutorialPopupModel.enableCloseButton) {
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        return (((this.id.hashCode() * 31) + (if (this.pages != null) this.pages.hashCode() else 0)) * 31) + this.enableCloseButton.hashCode()
    }

    override fun toString(): String {
        return "TutorialPopupModel(id=" + this.id + ", pages=" + this.pages + ", enableCloseButton=" + this.enableCloseButton + ")"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.id)
        // A leading 0 marks a null list; otherwise 1 and the size follow, so an empty list writes
        // 1 then 0 and stays distinct from null.
        if (this.pages == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.pages.size)
            for (item in this.pages) {
                item.writeToParcel(out, flags)
            }
        }
        // The boolean goes out as 1 or 0.
        out.writeInt(if (this.enableCloseButton) 1 else 0)
    }

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<TutorialPopupModel> = MultiParcelableCreator(2) as Parcelable.Creator<TutorialPopupModel>
    }
}
