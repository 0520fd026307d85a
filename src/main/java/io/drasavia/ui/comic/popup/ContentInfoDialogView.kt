package io.drasavia.ui.comic.popup

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import io.drasavia.R
import io.drasavia.databinding.ViewContentInfoBinding
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.toPx
import io.drasavia.model.item.ContentItem
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.fragment.GenreListFragment

class ContentInfoDialogView(
    var activity: Activity,
    var dialog: Dialog,
    var content: ContentItem,
    var dialogContext: Context
) : RelativeLayout(activity) {

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding: ViewContentInfoBinding = DataBindingUtil.inflate(inflater, R.layout.view_content_info, this, true)

        binding.contentInfoClose.safeClick {
            dialog.dismiss()
        }

        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(4.toPx, 0, 4.toPx, 0)

        content.genres?.forEach { genre ->
            (View.inflate(context, R.layout.layout_comic_info_genre_chip, null) as TextView).let { tv ->
                tv.text = genre.name
                tv.safeClick {
                    val bundle = GenreListFragment.getBundle(genre.code, genre.name) ?: Bundle()
                    bundle.putString("FRAGMENT", GenreListFragment::class.java.canonicalName)
                    activity.startActivity(Intent(activity, EmptyActivity::class.java).putExtras(bundle))
                }
                binding.contentInfoGenreLayout.addView(tv, params)
            }
        }
        binding.setData(content)
    }
}
