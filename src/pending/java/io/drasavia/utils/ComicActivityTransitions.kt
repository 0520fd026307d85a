package io.drasavia.utils

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import androidx.core.os.bundleOf
import io.drasavia.ui.comic.ComicActivity

fun Activity.newComicActivityTransition(transition: ComicActivityTransition): Boolean {
    val view = transition.view ?: return false
    val intent = Intent(this, ComicActivity::class.java).apply {
        putExtras(
            bundleOf(
                ComicActivity.INTENT_COMIC_ID to transition.id,
                ComicActivity.INTENT_COMIC_IMAGE to transition.thumbnail,
                ComicActivity.INTENT_COMIC_TRANSITION to true
            )
        )
        transition.color?.let { putExtra(ComicActivity.INTENT_COMIC_COLOR, it) }
        if (transition.isClearTop) addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }
    startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this, view, view.transitionName ?: "").toBundle())
    return true
}
