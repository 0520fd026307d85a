/*
 * A test screen with four buttons for reward ads and the in-house ad files stored on the device.
 * The reward button uses RewardAdManager, which the screen initializes once on first composition.
 * The other buttons read, fill and clear the ad-file table of the app database for the current
 * AppPreference.languageCode. One plays a saved ad in ComposeVideoPlayerActivity, one downloads
 * the first server advertisement not yet saved, and one deletes saved rows and the adDemo folder.
 * Database work runs on Dispatchers.IO, while activity launches and download starts happen on
 * Dispatchers.Main.
 */
package io.drasavia.ui.player.imagepager

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import io.drasavia.R
import io.drasavia.core.DrasaviaApplication
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.showToast
import io.drasavia.library.extensions.trace
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.preferences.AppPreference
import io.drasavia.ui.base.BaseActivity
import io.drasavia.ui.chapter.comingsoon.compose.commonTextView
import io.drasavia.ui.comic.ad.RewardAdManager
import io.drasavia.ui.compose.theme.Dimen
import io.drasavia.ui.player.download.downloadFile
import io.drasavia.ui.player.video.AdSite
import io.drasavia.ui.player.video.ComposeVideoPlayerActivity
import io.drasavia.utils.deleteDir
import io.drasavia.utils.getContext
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import androidx.core.os.bundleOf

class AdTestActivity : BaseActivity() {

    @Composable
    fun TestAdMainView() {

        // Captured here because the delete button's IO coroutine later builds the adDemo path from
        // this context's filesDir.
        val context = LocalContext.current
        // Keying on Unit runs the initialization once when the view enters composition, not again
        // on recomposition, so the manager is set up before the first button can be tapped.
        LaunchedEffect(Unit) {
            RewardAdManager.instance.initialize(this@AdTestActivity)
        }

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            commonTextView(
                text = "自社広告テスト用画面です。\n 今は無視してください!!!",
                fontWeight = FontWeight.Bold,
                textSize = Dimen.with(LocalDensity.current).textSizeMiddle
            )

            Spacer(modifier = Modifier.height(30.dp))
            // リワード広告を表示するボタン
            androidx.compose.material.Button(
                onClick = {
                    RewardAdManager.instance.showAd(
                        adSite = "DailyBonus",
                        onClose = {
                            // 広告が終了のコールバック
                        },
                        onError = {
                            this.showToast(getToStringFromRes(R.string.error_dialog_standard))
                        }
                    )
                },
                modifier = Modifier.fillMaxWidth(0.6f)
            ) {

            }
            Spacer(modifier = Modifier.height(30.dp))
            // 保存済みの自社広告を再生するボタン
            androidx.compose.material.Button(
                onClick = {
                    CoroutineScope(Dispatchers.Main).launch {
                        // The lookup runs on the IO dispatcher and is awaited, so the Main
                        // coroutine resumes with the result before building the intent.
                        val state = async(Dispatchers.IO) {
                            DrasaviaApplication.appDataBase
                                .adFileSavedDataDao().selectAdFile(AppPreference.languageCode)
                        }.await()
                        // The player receives the stored ad state together with the GIFT site
                        // value, whatever site the saved row came from.
                        bundleOf(
                            "key_ad_state" to state,
                            "key_ad_site" to AdSite.GIFT.value
                        ).let {
                            // If getContext() returns null the bundle is dropped and no player
                            // opens.
                            getContext()?.let { context ->
                                val intent = Intent(context, ComposeVideoPlayerActivity::class.java)
                                intent.putExtras(it)
                                // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is
                                // started from a context that is not itself an Activity.
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                context.startActivity(intent, Bundle())
                            }
                        }
                    }
                },
                modifier = Modifier.fillMaxWidth(0.6f)
            ) {

            }

            Spacer(modifier = Modifier.height(30.dp))
            // 未保存の自社広告をダウンロードするボタン
            androidx.compose.material.Button(
                onClick = {
                    Api.service.getAdvertisement().send { model ->
                        CoroutineScope(Dispatchers.Main).launch {
                            // Only rows saved for the GIFT site in the current language are
                            // fetched, so an ad saved under another language counts as not yet
                            // saved here.
                            val adFiles = async(Dispatchers.IO) {
                                DrasaviaApplication.appDataBase
                                    .adFileSavedDataDao()
                                    .selectAdFileList(
                                        AdSite.GIFT.value,
                                        AppPreference.languageCode
                                    )
                            }.await()
                            // Ads are checked in server order and the loop stops after the first
                            // download. For example, if the server lists ids 1, 2 and 3 and only 1
                            // is saved, only 2 is fetched on this tap and 3 waits for the next
                            // one.
                            model.data.advertisements.run {
                                for (item in this) {
                                    val files = adFiles.filter {
                                        it.id == item.id
                                    }
                                    // An empty match means no saved row shares this
                                    // advertisement's id.
                                    if (files.isEmpty()) {
                                        downloadFile(item)
                                        trace("### AD downLoadFile : ${item.id}")
                                        break
                                    }
                                }
                            }
                        }
                    }
                },
                modifier = Modifier.fillMaxWidth(0.6f)
            ) {

            }

            Spacer(modifier = Modifier.height(30.dp))
            // 保存済みの広告データとファイルを削除するボタン
            androidx.compose.material.Button(
                onClick = {
                    CoroutineScope(Dispatchers.IO).launch {
                        // Rows for the current language are cleared first. This call sits outside
                        // the try, so only the file removal below has its exceptions printed.
                        DrasaviaApplication.appDataBase
                            .adFileSavedDataDao().deleteAll(AppPreference.languageCode)
                        try {
                            // The target is the files directory's absolute path followed by
                            // "/adDemo/". It is removed both through File.deleteRecursively and
                            // through the deleteDir string extension.
                            val dir = context.filesDir.absolutePath + "/adDemo/"
                            File(dir).deleteRecursively()
                            dir.deleteDir()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                },
                modifier = Modifier.fillMaxWidth(0.6f)
            ) {

            }
        }
    }

    /**
     * The content is a white Surface that hosts TestAdMainView, so all the screen's behaviour
     * lives in that composable.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            androidx.compose.material.Surface(
                color = colorResource(R.color.white)
            ) {
                TestAdMainView()
            }
        }
    }
}
