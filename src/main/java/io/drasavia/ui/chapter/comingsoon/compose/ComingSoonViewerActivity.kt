/*
 * Reads the content type and id from the launching intent, logs them through LCS, then shows them
 * in the ComingImageApp composable.
 */
package io.drasavia.ui.chapter.comingsoon.compose

import android.os.Bundle
import androidx.activity.compose.setContent
import io.drasavia.analysis.LCS
import io.drasavia.analysis.lcs
import io.drasavia.ui.base.BaseActivity

class ComingSoonViewerActivity : BaseActivity() {

    var contentType: String? = null
    var contentId = -1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing "contentType" extra falls back to "comic", and a missing "contentId" reads as
        // 0; contentId stays -1 only when the intent has no extras at all.
        intent.extras?.let {
            contentType = it.getString("contentType", "comic")
            contentId = it.getInt("contentId")
        }
        LCS.CONTENT_TYPE_COMING_SOON.contentTypeLcs(contentType.orEmpty()).lcs(contentId)
        setContent {
            ComingImageApp(supportFragmentManager, contentType!!, contentId)
        }
    }
}
