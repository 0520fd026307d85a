/*
 * Sign-in screen UI built from composables. LoginMainView copies its arguments into the top-level
 * idpViewModel, callbackManager, signInListener and parentFragmentManager, and sets
 * fillMaxViewWidth from the screen size. It then lays out the logo row, the description text and
 * LoginSheetView in one scrolling column. LoginLogoPartsView and LoginDescriptionView size
 * themselves from fillMaxViewWidth, and the description's link action uses parentFragmentManager,
 * so both depend on LoginMainView having run first.
 */
package io.drasavia.ui.main.account.myaccount.sign.compose

import android.content.res.Configuration
import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import com.facebook.CallbackManager
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import io.drasavia.R
import io.drasavia.core.Config
import io.drasavia.core.StoreInfo
import io.drasavia.ui.chapter.comingsoon.compose.commonTextView
import io.drasavia.ui.compose.theme.DrasaviaTypography2
import io.drasavia.ui.main.account.myaccount.AccountActivity
import io.drasavia.ui.main.account.myaccount.member.MemberMyAccountFragment
import io.drasavia.ui.main.account.myaccount.sign.SignInFragment
import io.drasavia.ui.main.account.myaccount.sign.idp.IdpViewModel
import io.drasavia.utils.compose.HighlightPartsText

/**
 * Draws the brand logo at the start of a row as wide as fillMaxViewWidth. The store check picks
 * one wide text logo for isPocketComics(); otherwise it draws a 37dp icon, a gap and a smaller
 * text logo tinted orange.
 */
@Composable
fun LoginLogoPartsView() {
    Row(
        Modifier
            .width(fillMaxViewWidth)
            .padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {

        if (StoreInfo.getInstance().isPocketComics()) {
            Image(
                modifier = Modifier.size(width = 242.dp, height = 58.dp),
                painter = painterResource(R.drawable.logo_text),
                contentDescription = "")
        } else {
            Image(
                modifier = Modifier.size(37.dp),
                painter = painterResource(R.drawable.icon_logo),
                contentDescription = "")

            addSpacer(width = 7f)

            Image(
                modifier = Modifier.size(width = 140.dp, height = 33.dp),
                painter = painterResource(R.drawable.logo_text),
                contentDescription = "",
                colorFilter = ColorFilter.tint(colorResource(id = R.color.orange_color5))
            )
        }

    }

}

/**
 * Shows a centred bold title and a sentence with one underlined orange part. isFromErrorScreen
 * swaps both the sentence and its highlighted part for the need-login strings.
 */
@Composable
@Preview
fun LoginDescriptionView(isFromErrorScreen: Boolean = false) {
    Column(
        modifier = Modifier
            .width(fillMaxViewWidth)
            .padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        commonTextView(
            text = stringResource(R.string.login_start_main_title),
            style = DrasaviaTypography2.typography.toTypography(LocalDensity.current).titleStyle.copy(fontWeight = FontWeight(700)),
            color = colorResource(id = R.color.whiteColor),
            textAlign = TextAlign.Center
        )

        addSpacer(height = 3f)

        // The trailing block given to HighlightPartsText opens SignInFragment in place of the
        // current fragment. Its bundle sets the fragment type to "verify" and sets the sign-up
        // flag to true.
        HighlightPartsText(
            fullSentence = if (isFromErrorScreen) stringResource(R.string.login_main_content_need_login) else stringResource(
                R.string.login_start_main_sub_title1
            ),

            textStyle = DrasaviaTypography2.typography.toTypography(LocalDensity.current).descriptionStyle.copy(
                color = colorResource(id = R.color.whiteColor_s70),
                fontWeight = FontWeight(700),
                textAlign = TextAlign.Start
            ),

            highlight = if (isFromErrorScreen) stringResource(R.string.sign_in_now) else stringResource(R.string.login_start_main_sub_title2),

            spanStyle = SpanStyle(
                color = colorResource(id = R.color.orange_color5),
                textDecoration = TextDecoration.Underline
            ),

            link = "") {

            val bundle = Bundle()
            bundle.putString(MemberMyAccountFragment.FRAGMENT_TYPE, "verify")
            bundle.putBoolean(AccountActivity.IS_SHOW_SIGNUP, true)

            // The !! throws if parentFragmentManager is still null, so LoginMainView must have
            // assigned it before this block runs.
            val transaction = parentFragmentManager!!.beginTransaction()
            // Adding to the back stack under "SIGNUP_POP_BACK" lets Back return to the previous
            // fragment instead of leaving the screen.
            transaction.addToBackStack("SIGNUP_POP_BACK")
            // The four animations are, in order: enter, exit, pop-enter and pop-exit. Pushing
            // slides right to left, and popping slides left to right.
            transaction.setCustomAnimations(
                R.anim.slidein_right_to_left,
                R.anim.slideout_right_to_left,
                R.anim.slidein_left_to_right,
                R.anim.slideout_left_to_right
            )
            transaction.replace(
                R.id.frameLayout,
                SignInFragment.newInstance(bundle)
            )
            transaction.commit()

        }

    }
}

/**
 * These globals hold the latest values passed to LoginMainView and are overwritten on each
 * recomposition. A second screen using these composables would replace them.
 */
var idpViewModel: IdpViewModel? = null
var callbackManager: CallbackManager? = null
var signInListener: SignInFragment.OnSignInListener? = null

@Composable
fun LoginMainView(fragmentManager: FragmentManager,
                  composeIdpViewModel: IdpViewModel,
                  composeCallbackManager: CallbackManager,
                  isFromErrorScreen: Boolean = false,
                  onSignInListener: SignInFragment.OnSignInListener) {

    // Padding equal to the system bars' insets. It is applied to the column so that content stays
    // clear of the status and navigation bars.
    val insets = rememberInsetsPaddingValues(    // use Accompanist Insets lib
        insets = LocalWindowInsets.current.systemBars
    )

    // Assigned before any child composable is emitted, so the children read this call's listener,
    // manager, view model and callback manager.
    signInListener = onSignInListener
    parentFragmentManager = fragmentManager
    idpViewModel = composeIdpViewModel
    callbackManager = composeCallbackManager

    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    BoxWithConstraints {

        // Phones use the full screen width. Other devices use 60% in either orientation, for
        // example 1000dp gives 600dp. The children use this value as their row and column width.
        fillMaxViewWidth = if (Config.isPhone()) screenWidth.dp
        else {
            if (isLandscape) (screenWidth * 0.6f).dp else (screenWidth * 0.6f).dp
        }

        // Vertical scrolling keeps every part reachable when the content is taller than the
        // screen, such as on a phone in landscape.
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(insets)
            .background(colorResource(id = R.color.blackColor_s100))
            .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            addSpacer(height = 24f)
            LoginLogoPartsView()

            addSpacer(height = 12f)
            LoginDescriptionView(isFromErrorScreen)

            addSpacer(height = 24f)
            // The sheet below the description also receives isFromErrorScreen.
            LoginSheetView(isFromErrorScreen)

        }

    }
}
