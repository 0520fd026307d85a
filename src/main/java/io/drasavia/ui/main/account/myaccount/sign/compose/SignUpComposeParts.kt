/*
 * Builds the sign-up screen from composables: a logo, one icon-and-text row for each description
 * model from SignUpViewModel, and a white, shadowed bottom sheet. The sheet holds the email
 * sign-up button, the identity-provider divider and icons, an optional sign-in link and the policy
 * links. The button and sign-in handlers build a Bundle and replace R.id.container through
 * parentFragmentManager, adding the change to the back stack. The policy links start EmptyActivity
 * with WebViewFragment arguments. The click lambdas read parentFragmentManager, couponCode and
 * checkSimpleSignUp when they run, not when the screen is composed.
 */
package io.drasavia.ui.main.account.myaccount.sign.compose

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import io.drasavia.R
import io.drasavia.core.Config
import io.drasavia.library.extensions.getToColorFromRes
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.chapter.comingsoon.compose.commonTextView
import io.drasavia.ui.compose.theme.DrasaviaTypography
import io.drasavia.ui.main.account.CustomGradientButtonWithIcon
import io.drasavia.ui.main.account.myaccount.AccountActivity
import io.drasavia.ui.main.account.myaccount.member.MemberMyAccountFragment
import io.drasavia.ui.main.account.myaccount.member.MemberRegisterEmailFragment
import io.drasavia.ui.main.account.myaccount.sign.SignInFragment
import io.drasavia.ui.webview.WebViewFragment
import io.drasavia.utils.compose.dp
import io.drasavia.utils.getContext
import java.lang.ref.WeakReference

/**
 * SignUpComposeParts.kt
 *
 * Description: 회원가입 화면 하위 컴포저블 함수 파일
 */

/**
 * Sign Up Base View (회원가입 베이스 뷰)
 */
@Composable
fun SignUpBaseView(
    signUpViewModel: SignUpViewModel = viewModel(),
) {
    // Width IntrinsicSize.Max sizes the column to the largest maximum intrinsic width of its
    // children. Phones get 20dp of horizontal padding and other devices get none.
    Column(
        modifier = Modifier
            .width(IntrinsicSize.Max)
            .fillMaxHeight()
            .padding(horizontal = if (Config.isPhone()) 20.dp else 0.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(R.drawable.logo_app_01),
            contentDescription = "signup",
        )
        Spacer(modifier = Modifier.height(24.dp))
        // Each model adds a row and a 16dp spacer after it. For example, three models add 48dp of
        // spacers, and the 36dp spacer below follows them.
        signUpViewModel.descriptionModelList.forEach {
            SignUpDescriptionWithIconView(
                painter = painterResource(it.painterId),
                title = it.title,
                description = it.description
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
        Spacer(modifier = Modifier.height(36.dp))
        // The shadow modifier comes before background, so the shadow is drawn behind the rounded
        // white fill. With clip = false the children are not clipped to the shape. Only the top
        // corners are rounded, which lets the sheet run into the bottom edge.
        Column(
            modifier = Modifier
                .shadow(
                    elevation = 10.dp,
                    shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                    clip = false,
                    ambientColor = colorResource(R.color.shadow),
                    spotColor = colorResource(R.color.shadow),
                )
                .fillMaxSize()
                .background(
                    color = colorResource(R.color.white),
                    shape = RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp)
                )
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(24.dp))
            RegisterEmailButtonView()
            Spacer(modifier = Modifier.height(24.dp))
            IdpBoarderLineView()
            Spacer(modifier = Modifier.height(24.dp))
            IdpIconListView(isSignIn = false)
            // The sign-in link and its 42dp spacer are composed only when checkSimpleSignUp is
            // false.
            if (checkSimpleSignUp.not()) {
                Spacer(modifier = Modifier.height(42.dp))
                CustomButton(text = stringResource(R.string.signin_title) + " >") {
                    // IS_SHOW_SIGNUP set to false is passed to SignInFragment through its
                    // newInstance bundle.
                    val bundle = Bundle()
                    bundle.putBoolean(AccountActivity.IS_SHOW_SIGNUP, false)
                    // The !! throws a NullPointerException if parentFragmentManager is null when
                    // the link is clicked.
                    val transaction = parentFragmentManager!!.beginTransaction()
                    // With this back stack entry, Back pops SignInFragment and restores this
                    // screen. The name "SIGNUP_POP_BACK" lets the entry be popped by name.
                    transaction.addToBackStack("SIGNUP_POP_BACK")
                    // Custom animations apply only to operations added after this call, so it must
                    // come before replace. The four values are enter, exit, pop-enter and
                    // pop-exit.
                    transaction.setCustomAnimations(
                        R.anim.slide_in_right,
                        R.anim.slide_out_left,
                        R.anim.sliding_out_from_right,
                        R.anim.sliding_out_to_left,
                    )
                    transaction.replace(
                        R.id.container,
                        SignInFragment.newInstance(bundle)
                    )
                    transaction.commit()
                }
            }
            // This weighted spacer takes up whatever height is left, which pushes PolicyLink to
            // the bottom of the sheet.
            Spacer(modifier = Modifier.weight(1f))
            PolicyLink()
            Spacer(modifier = Modifier.height(22.dp))
        }
    }
}

@Composable
fun SignUpSheetView() {
}

/**
 * Sign Up Description With Icon View (회원가입 아이콘 포함 안내 텍스트 뷰)
 *
 * @param painter: Painter
 * @param title: String
 * @param description: String
 */
@Composable
fun SignUpDescriptionWithIconView(
    painter: Painter,
    title: String,
    description: String,
) {
    // Top alignment keeps the icon level with the title line when the description wraps.
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        Image(
            painter = painter,
            contentDescription = "icon",
        )
        Spacer(modifier = Modifier.width(8.dp))
        // fillMaxWidth gives the text column the width left after the icon and the 8dp spacer.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The title uses subHead at weight 700, and the description below uses paragraph at
            // weight 400, both in blackValue.
            commonTextView(
                text = title,
                style = DrasaviaTypography.of(LocalDensity.current).subHead.copy(fontWeight = FontWeight(700)),
                color = colorResource(id = R.color.blackValue),
            )
            Spacer(modifier = Modifier.height(2.dp))
            commonTextView(
                text = description,
                style = DrasaviaTypography.of(LocalDensity.current).paragraph.copy(fontWeight = FontWeight(400)),
                color = colorResource(id = R.color.blackValue),
            )
        }
    }
}

/**
 * Register Email Button View (이메일 회원가입 버튼 뷰)
 */
@Composable
fun RegisterEmailButtonView() {
    // Phones use fillMaxViewWidth, and all other devices use a fixed width of 334dp.
    Row(
        modifier = Modifier
            .width(if (Config.isPhone()) fillMaxViewWidth else 334.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The gradient runs left to right from red2 to red1. Height and corner size are passed as
        // plain integers, not Dp values.
        CustomGradientButtonWithIcon(
            text = stringResource(R.string.email_signup_optional),
            textColor = Color(getToColorFromRes(R.color.white0)),
            textStyle = DrasaviaTypography.of(LocalDensity.current).subHead.copy(fontWeight = FontWeight(400)),
            gradient = Brush.horizontalGradient(
                listOf(
                    Color(getToColorFromRes(R.color.red2)),
                    Color(getToColorFromRes(R.color.red1)),
                )
            ),
            iconPainter = painterResource(id = R.drawable.icon_mail),
            height = 48,
            cornersize = 8,
        ) {
            // The bundle tells MemberRegisterEmailFragment to open in "verify" mode and carries
            // the value couponCode holds at click time under "COUPON_CODE".
            val bundle = Bundle()
            bundle.putString(MemberMyAccountFragment.FRAGMENT_TYPE, "verify")
            bundle.putString("COUPON_CODE", couponCode)
            // As with the sign-in link, a null parentFragmentManager throws here.
            val transaction = parentFragmentManager!!.beginTransaction()
            // The back stack entry is named "SIGNUP_POP_BACK_NEW", which is separate from the
            // sign-in entry's name, so each can be popped by name on its own.
            transaction.addToBackStack("SIGNUP_POP_BACK_NEW")
            transaction.setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left,
                R.anim.sliding_out_from_right,
                R.anim.sliding_out_to_left,
            )
            transaction.replace(
                R.id.container,
                MemberRegisterEmailFragment.newInstance(bundle)
            )
            transaction.commit()
        }
    }
}

/**
 * Privacy Policy Link (개인 정보 링크 컴포저블)
 */
@Composable
fun PolicyLink() {
    // The row centers the two links, with a 1dp divider between them and 12dp of space on each
    // side of it.
    Row(
        modifier = Modifier
            .background(Color(getToColorFromRes(R.color.white)))
            .width(fillMaxViewWidth)
            .padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = stringResource(R.string.terms_of_use),
            modifier = Modifier.clickable {
                // getBundle receives the terms URL, the screen title string and true.
                var bundle = WebViewFragment.getBundle(
                    Config.linkTermsOfUse, getToStringFromRes(
                        R.string.screen_terms_of_service
                    ), true
                )
                // If getBundle returns null, an empty Bundle is used instead. In that case the URL
                // and title are not in the extras, but "FRAGMENT" still is.
                if (bundle == null) {
                    bundle = Bundle()
                }
                // The canonical class name of WebViewFragment is stored under "FRAGMENT" in the
                // extras sent to EmptyActivity.
                bundle!!.putString(
                    "FRAGMENT",
                    WebViewFragment::class.java.canonicalName
                )

                // The context is held weakly and read again when the activity starts. If ref.get()
                // returns null at that point, startActivity is skipped.
                val ref = WeakReference<Context?>(getContext())
                val intent = Intent(ref.get(), EmptyActivity::class.java)
                intent.putExtras(bundle)
                // FLAG_ACTIVITY_NEW_TASK is required when startActivity is called from a Context
                // that is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                ref.get()?.startActivity(intent)
            },
            color = Color(getToColorFromRes(R.color.grey5)),
            fontSize = 14.dp(),
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.width(12.dp))
        // A 16dp by 1dp Divider works as a vertical separator between the two links.
        Divider(
            modifier = Modifier
                .height(16.dp)
                .width(1.dp),
            color = Color(getToColorFromRes(R.color.grey3)),
        )
        Spacer(modifier = Modifier.width(12.dp))
        Text(
            text = stringResource(R.string.privacy_policy),
            modifier = Modifier.clickable {
                // The privacy link follows the same path as the terms link, except that it passes
                // Config.linkPrivacyPolicy as the URL.
                var bundle = WebViewFragment.getBundle(
                    Config.linkPrivacyPolicy,
                    getToStringFromRes(R.string.screen_terms_of_service), true
                )
                // The same null fallback applies here: an empty Bundle still carries the
                // "FRAGMENT" name.
                if (bundle == null) {
                    bundle = Bundle()
                }
                bundle!!.putString(
                    "FRAGMENT",
                    WebViewFragment::class.java.canonicalName
                )

                // Like the terms link, this one starts nothing if the weak reference returns null.
                val ref = WeakReference<Context?>(getContext())
                val intent = Intent(ref.get(), EmptyActivity::class.java)
                intent.putExtras(bundle)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                ref.get()?.startActivity(intent)
            },
            color = Color(getToColorFromRes(R.color.grey5)),
            fontSize = 14.dp(),
            textAlign = TextAlign.Center,
        )

    }
}
