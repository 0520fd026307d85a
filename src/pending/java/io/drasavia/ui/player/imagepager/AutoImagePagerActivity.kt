/*
 * Shows an ad from the extras that launched this activity by reading a saved ad record and a site
 * string from the intent and passing both to a Compose video player, which is drawn on the app's
 * base background color.
 */
package io.drasavia.ui.player.imagepager

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material.Surface
import androidx.compose.ui.res.colorResource
import io.drasavia.R
import io.drasavia.ui.base.BaseActivity
import io.drasavia.ui.player.video.ComposeVideoPlayer
import io.drasavia.utils.database.entity.AdFileSavedData
import io.drasavia.utils.getSerializable

class AutoImagePagerActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val adEntity = intent.getSerializable("key_ad_state", AdFileSavedData::class.java)

        // getStringExtra returns null when the extra is absent, and that null is passed to the
        // player unchanged.
        val adSite = intent.getStringExtra("key_ad_site")

        setContent {
            Surface(color = colorResource(id = R.color.color_background_base)) {
                ComposeVideoPlayer(
                    adEntity,
                    adSite
                )
            }
        }
    }
}
