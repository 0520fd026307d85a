/*
 * Builds the sign-up screen as one composable, SignUpMainScreen, laid out as a scrollable header
 * of feature descriptions with a raised panel below it holding the email, identity-provider and
 * sign-in options. On each composition, the caller's arguments are first copied into package-level
 * vars, so other composables in this package can read the fragment manager, coupon code,
 * simple-sign-up flag, view model and callback manager without parameters. Those assignments
 * therefore have to happen before the layout code runs. The layout then branches on phone versus
 * tablet, orientation and store to choose widths, padding and where the policy text goes.
 */
package io.drasavia.ui.main.account.myaccount.sign.compose

import android.content.res.Configuration
import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.CenterHorizontally
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewmodel.compose.viewModel
import com.facebook.CallbackManager
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import io.drasavia.R
import io.drasavia.core.Config
import io.drasavia.core.StoreInfo
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.ui.main.account.myaccount.AccountActivity
import io.drasavia.ui.main.account.myaccount.compose.PolicyView
import io.drasavia.ui.main.account.myaccount.sign.SignInFragment
import io.drasavia.ui.main.account.myaccount.sign.idp.IdpViewModel

/**
 * Package-level state shared across this package and overwritten on every composition of
 * SignUpMainScreen; it stays null until that composable has run once.
 */
var parentFragmentManager: FragmentManager? = null
/**
 * Width computed from screen size in SignUpMainScreen; it stays 0.dp until the first composition.
 */
var fillMaxViewWidth: Dp = 0.dp
/**
 * When true, the sign-in link at the bottom of the sign-up panel is hidden.
 */
var checkSimpleSignUp = false
var couponCode = ""

@Composable
fun SignUpMainScreen(
    fragmentManager: FragmentManager,
    composeIdpViewModel: IdpViewModel,
    composeCallbackManager: CallbackManager,
    eventCouponCode: String = "",
    isSimpleSignUp: Boolean = false,
    signUpViewModel: SignUpViewModel = viewModel()
) {

    // These run on every recomposition, so the globals always hold the values from the latest call
    // rather than the first.
    couponCode = eventCouponCode
    checkSimpleSignUp = isSimpleSignUp

    idpViewModel = composeIdpViewModel
    callbackManager = composeCallbackManager

    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    parentFragmentManager = fragmentManager
    rememberInsetsPaddingValues(insets = LocalWindowInsets.current.systemBars)

    // Phones use the full screen width; tablets use 60% in either orientation, so a 1000dp-wide
    // tablet gets 600dp.
    fillMaxViewWidth = if (Config.isPhone()) {
        screenWidth.dp
    } else {
        if (!isLandscape) {
            (screenWidth * 0.6f).dp
        } else {
            (screenWidth * 0.6f).dp
        }
    }

    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.white))
    ) {
        // maxHeight is passed to the outer Column so it fills the box exactly, which lets the
        // weighted child below split the space.
        val maxWidth = this.maxWidth
        val maxHeight = this.maxHeight
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.white))
                .height(height = maxHeight),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = CenterHorizontally,
        ) {
            // Weight 1f gives this scrollable area all the height that is left after the
            // tablet-portrait policy link below, keeping that link fixed outside the scroll.
            Column(
                modifier = Modifier
                    .weight(weight = 1f)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Two stacked full-width boxes paint the header background, with the inner box
                // drawn over the outer one.
                Box(
                    modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth()
                        .background(colorResource(id = R.color.sign_no_background_descriptionStart)),
                    contentAlignment = Alignment.TopStart
                ) {
                    Box(
                        modifier = Modifier
                            .wrapContentHeight()
                            .fillMaxWidth()
                            .background(colorResource(id = R.color.sign_no_background_descriptionEnd)),
                        contentAlignment = Alignment.TopStart
                    ) {

                        // IntrinsicSize.Max sizes the column to its widest child, and TopCenter
                        // centres it in the header; only phones add 20dp side padding.
                        Column(
                            modifier = Modifier
                                .width(IntrinsicSize.Max)
                                .align(Alignment.TopCenter)
                                .padding(
                                    horizontal = if (!Config.isPhone()) {
                                        0.dp
                                    } else {
                                        20.dp
                                    }
                                ),
                            verticalArrangement = Arrangement.SpaceBetween,
                            horizontalAlignment = CenterHorizontally
                        ) {
                            Spacer(modifier = Modifier.height(24.dp))
                            Image(
                                painter = painterResource(id = R.drawable.ic_sign_up_logo),
                                contentDescription = "signup"
                            )

                            Spacer(modifier = Modifier.height(24.dp))

                            // One icon row per entry in the view model's descriptionModelList,
                            // each followed by 16dp, so an empty list leaves only the logo and
                            // spacers.
                            signUpViewModel.descriptionModelList.forEach {
                                SignUpDescriptionWithIconView(
                                    painter = painterResource(id = it.painterId),
                                    title = it.title,
                                    description = it.description
                                )
                                Spacer(modifier = Modifier.height(16.dp))
                            }

                            Spacer(modifier = Modifier.height(36.dp))
                        }
                    }
                }

                // The -30dp offset pulls this panel up over the bottom of the header, and the
                // rounded top corners plus the shadow make it look like a sheet lying over it.
                Column(
                    modifier = Modifier
                        .shadow(
                            elevation = 10.dp,
                            shape = RoundedCornerShape(topStart = 16f.dp, topEnd = 16f.dp),
                            clip = false,
                            ambientColor = colorResource(id = R.color.gray_9b9b9b_323232),
                            spotColor = colorResource(id = R.color.gray_9b9b9b_323232),
                        )
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .offset(y = (-30).dp)
                        .background(
                            colorResource(id = R.color.white),
                            shape = RoundedCornerShape(topStart = 16f.dp, topEnd = 16f.dp)
                        )
                        .padding(horizontal = 20.dp),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = CenterHorizontally,
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = CenterHorizontally
                    ) {
                        Spacer(modifier = Modifier.height(24.dp))
                        RegisterEmailButtonView()

                        Spacer(modifier = Modifier.height(24.dp))
                        IdpBoarderLineView()

                        Spacer(modifier = Modifier.height(24.dp))
                        IdpIconListView(false)
                        // Only the PocketComics store shows the SNS policy text inside the panel;
                        // other stores use PolicyLink instead, further down.
                        if (StoreInfo.instance.isPocketComics()) {
                            Spacer(modifier = Modifier.height(32.dp))
                            PolicyView(description = getToStringFromRes(R.string.sns_policy))
                        }

                        // The sign-in link appears only in the full sign-up flow, not in simple
                        // sign-up.
                        if (!checkSimpleSignUp) {
                            Spacer(modifier = Modifier.height(42.dp))
                            CustomButton(
                                text = stringResource(id = R.string.login_member) + " >"
                            ) {

                                // IS_SHOW_SIGNUP is set to false so the sign-in screen does not
                                // offer a route back into sign-up from its side.
                                val bundle = Bundle().apply {
                                    putBoolean(AccountActivity.IS_SHOW_SIGNUP, false)
                                }

                                // Replaces the content view with the sign-in fragment and adds a
                                // back-stack entry, so pressing Back returns to this screen. The
                                // !! relies on the assignment made earlier in this same
                                // composition.
                                parentFragmentManager!!.beginTransaction()
                                    .addToBackStack("SIGNUP_POP_BACK")
                                    .setCustomAnimations(
                                        R.anim.compose_sign_in_enter,
                                        R.anim.compose_sign_in_pop_enter,
                                        R.anim.compose_sign_in_exit,
                                        R.anim.compose_sign_in_pop_exit,
                                    )
                                    .replace(
                                        R.id.contentView,
                                        SignInFragment.newInstance(bundle)
                                    )
                                    .commit()
                            }
                        }

                        if (!StoreInfo.instance.isPocketComics()) {
                            // On phones, or on tablets in landscape, the policy link scrolls with
                            // the panel; tablets in portrait get it outside the scroll area
                            // instead.
                            if (Config.isPhone() || isLandscape) {
                                Spacer(modifier = Modifier.height(22.dp))
                                PolicyLink()
                                Spacer(modifier = Modifier.height(22.dp))
                            }
                        }
                    }
                }
            }

            // Tablets in portrait show the policy link below the scrollable area
            if (!StoreInfo.instance.isPocketComics()) {
                // This check is the exact opposite of the one inside the panel, so
                // non-PocketComics stores show PolicyLink in exactly one place.
                if (!Config.isPhone() && !isLandscape) {
                    Column(
                        modifier = Modifier.align(CenterHorizontally),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        PolicyLink()
                        Spacer(modifier = Modifier.height(22.dp))
                    }
                }
            }
        }
    }
}
