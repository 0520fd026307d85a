/*
 * Builds the content view for a comic-info dialog by inflating a data-bound layout into itself. It
 * wires a close icon that dismisses the supplied dialog and adds one clickable chip per genre to a
 * chip group. Tapping a chip opens EmptyActivity with a bundle naming GenreListFragment and that
 * genre's code and name. The comic is bound to the layout last, after every chip is added.
 */
package io.drasavia.ui.comic.popup

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.google.android.material.chip.ChipGroup

import io.drasavia.R
import io.drasavia.databinding.ViewComicInfoBinding
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.toPx
import io.drasavia.model.item.ComicItem
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.fragment.GenreListFragment
import io.drasavia.utils.getContext as getViewContext

class ComicInfoDialogView(var activity: Activity, var dialog: Dialog, var comic: ComicItem) : RelativeLayout(activity) {

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Attaching to this view makes the layout's children children of this RelativeLayout,
        // which is why the findViewById calls on this succeed below.
        val binding: ViewComicInfoBinding = DataBindingUtil.inflate(inflater, R.layout.view_comic_info, this, true)

        this.findViewById<ImageView>(R.id.comic_info_close).safeClick {
            this@ComicInfoDialogView.dialog?.dismiss()
        }

        // A single params object is shared by every chip, giving a horizontal margin of 4.toPx on
        // each side and none vertically.
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(4.toPx, 0, 4.toPx, 0)

        for (res in comic.genres) {
            (View.inflate(context, R.layout.layout_comic_info_genre_chip, null) as TextView).let { tv ->
                val code = res.code
                val name = res.name
                tv.text = res.name
                tv.safeClick {
                    var bundle = GenreListFragment.getBundle(code, name)
                    // If getBundle returns null, a fresh bundle still carries the FRAGMENT key, so
                    // EmptyActivity learns which fragment to show but gets no genre arguments.
                    if (bundle == null) bundle = Bundle()
                    bundle.putString("FRAGMENT", GenreListFragment::class.java.canonicalName)
                    val context = this@ComicInfoDialogView.getViewContext()
                    if (context != null) {
                        var intent = Intent(this@ComicInfoDialogView.getViewContext(), EmptyActivity::class.java)
                        intent.putExtras(bundle)
                        // FLAG_ACTIVITY_NEW_TASK lets the launch work even when the resolved
                        // context is not an Activity.
                        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    }
                }
                // The chip group is looked up again for each genre, and an empty genre list leaves
                // it empty.
                val view = this.findViewById<ChipGroup>(R.id.comic_info_genre_layout)
                view.addView(tv, params)
            }
        }
        binding.setData(comic)
    }
}
