/*
 * Shows the looping video pager as this activity's Compose content once the base activity has been
 * created.
 */
package io.drasavia.ui.demo.videopager

import android.os.Bundle
import androidx.activity.compose.setContent
import io.drasavia.ui.base.BaseActivity

class VideoPagerActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            LoopViewPager()
        }
    }
}
