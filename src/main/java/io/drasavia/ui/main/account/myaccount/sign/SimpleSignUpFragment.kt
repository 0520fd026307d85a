/*
 * Shows a sign-up entry screen built with Compose inside a fragment, offering email registration
 * or a set of identity-provider icons. onCreateView reads an optional coupon code from the
 * arguments, creates an IdpViewModel for the current idpProcessType, hands it the coupon and
 * creates a Facebook CallbackManager before setting Container as the content. Container puts
 * ContentsMain inside a Scaffold whose top bar goes back; the email button opens
 * MemberRegisterEmailFragment through newRegisterEmailFragment, and IdpRow draws icons whose
 * clicks IdpItem sends to the view model. The click handlers use idpViewModel and callbackManager,
 * so they depend on onCreateView having run first.
 */
package io.drasavia.ui.main.account.myaccount.sign

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf

import com.facebook.CallbackManager

import io.drasavia.R
import io.drasavia.analysis.LCS
import io.drasavia.analysis.NClick
import io.drasavia.analysis.lcs
import io.drasavia.analysis.nclick
import io.drasavia.core.StoreInfo
import io.drasavia.library.extensions.toColorFromRes
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.compose.gradientButton
import io.drasavia.ui.main.account.myaccount.compose.PolicyView
import io.drasavia.ui.main.account.myaccount.member.MemberMyAccountFragment
import io.drasavia.ui.main.account.myaccount.member.MemberRegisterEmailFragment
import io.drasavia.ui.main.account.myaccount.sign.compose.PolicyLink
import io.drasavia.ui.main.account.myaccount.sign.idp.IdpProcessType
import io.drasavia.ui.main.account.myaccount.sign.idp.IdpViewModel
import io.drasavia.utils.compose.CenterTopAppBar
import io.drasavia.utils.compose.dp
import io.drasavia.utils.compose.navigationIcon

class SimpleSignUpFragment : BaseFragment() {
    companion object {
        /**
         * Stores the code under "COUPON_CODE", the key onCreateView reads; a null code is stored
         * as null, and getString(key, "") then gives "", so a null and a missing coupon look the
         * same.
         */
        @JvmStatic
        fun getBundle(couponCode: String?): Bundle {
            return bundleOf("COUPON_CODE" to couponCode)
        }

        /**
         * Leaves arguments null, so couponCode keeps its "" default.
         */
        fun newInstance(): SimpleSignUpFragment {
            return SimpleSignUpFragment()
        }

        /**
         * Takes a bundle such as the one getBundle builds; a null bundle behaves like the
         * no-argument newInstance.
         */
        @JvmStatic
        fun newInstance(bundle: Bundle?): SimpleSignUpFragment {
            val fragment = SimpleSignUpFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Stays null until onCreateView creates it; the Facebook click passes it with !!.
     */
    private var callbackManager: CallbackManager? = null
    /**
     * Replaced by a new instance each time onCreateView runs.
     */
    var idpViewModel: IdpViewModel? = null
    private var couponCode: String = ""
    /**
     * Read only when onCreateView builds the view model, so a change made after that has no effect
     * on the current view model.
     */
    var idpProcessType: IdpProcessType = IdpProcessType.SIGNUP

    /**
     * Hands the coupon on to the email flow together with FRAGMENT_TYPE "verify", then swaps the
     * screen through the parent fragment manager.
     */
    private fun newRegisterEmailFragment() {
        val bundle = Bundle().also {
            it.putString(MemberMyAccountFragment.FRAGMENT_TYPE, "verify")
            it.putString("COUPON_CODE", couponCode)
        }

        val transaction = parentFragmentManager.beginTransaction().also {
            // Putting the transaction on the back stack lets back navigation return here; the name
            // allows popping back to this entry.
            it.addToBackStack("SIGNUP_POP_BACK")
            // The four animations apply in order to entering, exiting, pop-entering and
            // pop-exiting fragments.
            it.setCustomAnimations(
                R.anim.activity_slide_open_enter,
                R.anim.activity_slide_open_exit,
                R.anim.activity_slide_close_enter,
                R.anim.activity_slide_close_exit
            )
            // replace removes whatever fragments are in main_layout before adding the email
            // fragment there.
            it.replace(R.id.main_layout, MemberRegisterEmailFragment.newInstance(bundle))
        }
        transaction.commit()
    }

    @Composable
    fun Container() {
        Scaffold(
            topBar = {
                CenterTopAppBar(
                    title = stringResource(R.string.sign_up),
                    navigationIcon = navigationIcon(
                        painter = painterResource(R.drawable.back_icon),
                        onClick = {
                            activity?.onBackPressed()
                        }
                    ),
                )
            },
            backgroundColor = Color(R.color.bg_main.toColorFromRes),
        ) {
            // it is the Scaffold's inner padding, passed on so the content can start below the top
            // bar.
            ContentsMain(it)
        }
    }

    @Composable
    fun ContentsMain(paddingValues: PaddingValues) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The top padding is applied as a spacer rather than a padding modifier, so only the
            // top inset is consumed.
            Spacer(modifier = Modifier.height(paddingValues.calculateTopPadding()))
            Divider(
                color = colorResource(R.color.divider),
                thickness = 1.dp
            )

            Spacer(modifier = Modifier.height(60.dp))
            gradientButton(
                text = R.string.join_by_email.toStringFromRes,
                textColor = Color(R.color.btn_main_text_color_default.toColorFromRes),
                brush = Brush.horizontalGradient(listOf(Color(R.color.btn_main_background_color.toColorFromRes), Color(R.color.btn_main_background_ol.toColorFromRes))),
                onClick =  {
                    nclick(NClick.SIGNUP_ENTRANCE_EMAIL)
                    newRegisterEmailFragment()
                }
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.or_sign_up_with),
                color = Color(R.color.txt_hint.toColorFromRes),
                fontSize = 14.dp(),
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(16.dp))
            IdpRow()
            // weight(1f) takes all leftover height in the Column, pushing the policy text down to
            // 54dp above the bottom.
            Spacer(modifier = Modifier.weight(1f))
            // isPocketComics picks PolicyView with the sign_up_policy text; every other store gets
            // PolicyLink.
            if (StoreInfo.instance.isPocketComics()) {
                PolicyView(R.string.sign_up_policy.toStringFromRes)
            } else {
                PolicyLink()
            }

            Spacer(modifier = Modifier.height(54.dp))
        }
    }

    @Composable
    fun IdpItem(painter: Painter, imageName: String, filter: ColorFilter? = null) {
        Image(
            painter = painter,
            contentDescription = imageName,
            modifier = Modifier
                .size(48.dp)
                .clickable(
                    onClick = {
                        // The provider is identified by the item's content description.
                        if (imageName == R.string.google.toStringFromRes) {
                            nclick(NClick.SIGNUP_ENTRANCE_GOOGLE)
                            idpViewModel!!.googleSignIn()
                        } else if (imageName == R.string.facebook.toStringFromRes) {
                            nclick(NClick.SIGNUP_ENTRANCE_FACEBOOK)
                            // The Facebook flow is the only one that receives the CallbackManager
                            // created in onCreateView.
                            idpViewModel?.facebookActivityResult(callbackManager!!)
                        } else if (imageName == R.string.apple.toStringFromRes) {
                            nclick(NClick.SIGNUP_ENTRANCE_APPLE)
                            idpViewModel?.appleSign()
                        } else if (imageName == R.string.twitter.toStringFromRes) {
                            nclick(NClick.SIGNUP_ENTRANCE_TWITTER)
                            idpViewModel?.twitterSign()
                        }
                    }
                ),
            colorFilter = filter
        )
    }

    @Composable
    fun IdpRow() {
        // Draws three icons when isPocketComics is true and four otherwise; each icon is 48dp,
        // with spacers between some of them.
        Row(
            modifier = Modifier
                .background(Color(R.color.bg_main.toColorFromRes))
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // The stringResource passed as imageName is both the accessibility label and the key
            // IdpItem matches on.
            IdpItem(
                painter = painterResource(id = R.drawable.google_icon),
                imageName = stringResource(R.string.google)
            )
            Spacer(modifier = Modifier.width(16.dp))
            IdpItem(
                painter = painterResource(id = R.drawable.facebook_icon),
                imageName = stringResource(R.string.facebook)
            )
            IdpItem(
                painter = painterResource(id = R.drawable.apple_icon),
                imageName = stringResource(R.string.apple),
                filter = ColorFilter.tint(colorResource(R.color.white))
            )
            Spacer(modifier = Modifier.width(16.dp))
            // Together with the 16dp spacer above, this gives 32dp before the twitter icon.
            if (!StoreInfo.instance.isPocketComics()) {
                Spacer(modifier = Modifier.width(16.dp))
                IdpItem(
                    painter = painterResource(id = R.drawable.twitter_icon),
                    imageName = stringResource(R.string.twitter)
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Null arguments leave couponCode as "", and getString's default covers a missing key.
        arguments?.let {
            couponCode = it.getString("COUPON_CODE", "")
        }
        // initSnsState runs on the new view model before the coupon is assigned on the next line.
        idpViewModel = IdpViewModel(this, idpProcessType).also { it.initSnsState() }
        idpViewModel?.couponCode = couponCode
        // A fresh CallbackManager is created with every view, matching the fresh view model.
        callbackManager = CallbackManager.Factory.create()

        // The ComposeView is the fragment's whole view; Container is composed into it.
        return ComposeView(requireContext()).apply {
            setContent { Container() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Calls lcs with SIGNUPENTRANCE each time the view is created, not only the first time the
        // fragment is shown.
        lcs(LCS.SIGNUPENTRANCE)
    }


}
