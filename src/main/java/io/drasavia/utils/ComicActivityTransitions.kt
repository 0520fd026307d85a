package io.drasavia.utils

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import androidx.core.os.bundleOf
import io.drasavia.ui.comic.ContentActivity

fun Activity.newComicActivityTransition(transition: ComicActivityTransition): Boolean {
    val view = transition.view ?: return false
    val intent = Intent(this, ContentActivity::class.java).apply {
        putExtras(
            bundleOf(
                ContentActivity.INTENT_CONTENT_ID to transition.id,
                ContentActivity.INTENT_CONTENT_TYPE to "comic"
            )
        )
        transition.color?.let { putExtra(ContentActivity.INTENT_CONTENT_COLOR, it) }
        if (transition.isClearTop) addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }
    startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this, view, view.transitionName ?: "").toBundle())
    return true
}
