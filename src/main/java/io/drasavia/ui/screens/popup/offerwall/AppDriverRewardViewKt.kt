/*
 * Shows a modal reward popup with a fixed-size card: an image above a text panel that states the
 * coin amount, and a button that opens the reward link through an app scheme URL. The dialog
 * ignores back presses and outside taps, so the caller's onClose runs only from the gradient
 * button, after the link is opened, or from the close button below the card. Nothing is remembered
 * between recompositions; the coin text and scheme URL are rebuilt from the parameters each time.
 */
package io.drasavia.ui.screens.popup.offerwall

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import io.drasavia.R
import io.drasavia.core.StoreInfo
import io.drasavia.ui.compose.highlightColorSubstring
import io.drasavia.ui.compose.TextButton
import io.drasavia.ui.compose.gradientButton
import io.drasavia.utils.openScheme
import io.drasavia.ui.compose.theme.DrasaviaTheme
import java.net.URLEncoder

@Composable
fun AppDriverRewardView(
    coinValue: Int, rewardLink: String,
    onClose: () -> Unit
) {
    // Read during composition because the button's click lambda runs later, outside any composable
    // scope, and needs a context to call openScheme.
    val context = LocalContext.current
    // The empty onDismissRequest and both dismiss flags set to false mean the host must rely on
    // onClose to remove this dialog.
    Dialog(
        onDismissRequest = { }, properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        )
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The card is 464dp tall and the image takes 278dp, leaving 186dp for the text panel
            // below it.
            Column(
                modifier = Modifier
                    .width(300.dp)
                    .height(464.dp), verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Image(
                    modifier = Modifier
                        .width(300.dp)
                        .height(278.dp),
                    painter = painterResource(id = R.drawable.img_offerwall_appdriver_reward),
                    contentDescription = null
                )
                // For example, a coinValue of 50 gives "50coin", with no space between number and
                // unit.
                val textRewardCOin = "${coinValue}coin"
                // Bottom arrangement pushes the texts and button to the lower edge of the
                // remaining 186dp; only the bottom corners are rounded so the panel meets the
                // image flush at the top.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(
                            RoundedCornerShape(
                                bottomStart = 16.dp,
                                bottomEnd = 16.dp,
                                topStart = 0.dp,
                                topEnd = 0.dp
                            )
                        )
                        .background(colorResource(id = R.color.white_c07)),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The same coin string is embedded in the sentence and passed as the substring
                    // argument, so the substring being looked for always occurs in the text.
                    Text(
                        text = highlightColorSubstring("次のデイリーボーナスを\n待つ間に $textRewardCOin ゲット！", textRewardCOin),
                        style = DrasaviaTheme.typography.title.copy(fontSize = 20.sp)
                    )
                    Text(
                        modifier = Modifier.padding(top = 4.dp),
                        text = "短い広告をみて報酬をゲットしよう！",
                        style = DrasaviaTheme.typography.body.copy(fontSize = 18.sp)
                    )
                    Text(
                        modifier = Modifier.padding(top = 8.dp, bottom = 16.dp),
                        text = "※ 受け取ったコインの消費期限はありません",
                        style = DrasaviaTheme.typography.caption.copy(fontSize = 18.sp)
                    )
                    gradientButton(
                        text = "CMをもう１回見る",
                        backgroundColor = colorResource(id = R.color.white_c07) ,
                    ) {
                        // Opens the reward link in the in-app webview
                        val encodedLink = URLEncoder.encode(rewardLink, "UTF-8")
                        val schemeUrl =
                            "${StoreInfo.instance.prefixScheme}://webview/$encodedLink?isReward=true"
                        context.openScheme(schemeUrl)
                        // Runs after openScheme, so the dialog is closed only once the webview
                        // scheme has been requested.
                        onClose.invoke()
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
            TextButton(
                text = stringResource(id = R.string.common_button_close),
                modifier = Modifier
                    .wrapContentWidth()
                    .height(36.dp)
                    .padding(horizontal = 16.dp),
                cornerRadius = 20,
                borderColor = Color.White,
                contentColor = Color.Black
            ) {
                onClose.invoke()
            }
        }
    }
}
