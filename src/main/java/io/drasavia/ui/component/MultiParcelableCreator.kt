/*
 * Rebuilds a parcelable object chosen by kind: 0 BottomSheetDialogItem, 1 TutorialPage, 2
 * TutorialPopupModel, 3 coil's MemoryCache.Key, and any other value LogItem. Each branch reads
 * fields strictly in sequence, so the writer must have used the same order.
 */
package io.drasavia.ui.component

import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import coil.memory.MemoryCache
import com.weijiaxing.logviewer.LogItem
import io.drasavia.ui.screens.popup.tutorial.TutorialPage
import io.drasavia.ui.screens.popup.tutorial.TutorialPopupModel
import java.util.Date

class MultiParcelableCreator(val kind: Int) : Parcelable.Creator<Any?> {
    override fun createFromParcel(parcel: Parcel): Any? {
        when (kind) {
            // The int after the drawable is a presence flag: 0 gives null, otherwise the next int
            // is the value, so 1 followed by 7 yields 7.
            0 ->
                return BottomSheetDialogItem(
                    parcel.readString(), parcel.readValue(BottomSheetDialogItem::class.java.classLoader) as Drawable?, if (parcel.readInt() == 0) null else parcel.readInt()
                )
            1 ->
                return TutorialPage(parcel.readInt(), parcel.readString(), parcel.readString())
            // Reads a presence flag, then a count, then that many pages through
            // TutorialPage.CREATOR; the final int is a boolean where nonzero means true.
            2 ->
                return TutorialPopupModel(
                    parcel.readString(), if (parcel.readInt() == 0) null else ArrayList<TutorialPage>().apply { repeat(parcel.readInt()) { add(TutorialPage.CREATOR.createFromParcel(parcel)) } }, parcel.readInt() != 0
                )
            3 ->
                return MemoryCache.Key(
                    parcel.readString()!!, parcel.readInt().let { count -> LinkedHashMap<String, String>(count).apply { repeat(count) { put(parcel.readString()!!, parcel.readString()!!) } } }
                )
            else ->
            return LogItem().apply {
                // -1 marks a null date; any other long becomes a Date in epoch milliseconds.
                this.b = parcel.readLong().let { if (it == -1L) null else Date(it)  }
                this.c = parcel.readInt()
                this.d = parcel.readInt()
                this.f = parcel.readString()
                this.g = parcel.readString()
                this.h = parcel.readString()
                this.i = parcel.readString()
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        when (kind) {
            0 ->
                return arrayOfNulls<BottomSheetDialogItem>(size) as Array<Any?>
            1 ->
                return arrayOfNulls<TutorialPage>(size) as Array<Any?>
            2 ->
                return arrayOfNulls<TutorialPopupModel>(size) as Array<Any?>
            3 ->
                return arrayOfNulls<MemoryCache.Key>(size) as Array<Any?>
            else ->
                return arrayOfNulls<LogItem>(size) as Array<Any?>
        }
    }
}
