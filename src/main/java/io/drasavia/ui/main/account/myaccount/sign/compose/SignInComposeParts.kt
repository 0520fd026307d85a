/*
 * Builds the sign-in bottom sheet in Jetpack Compose: an optional error banner, email and password
 * fields, a forgot-password link, a sign-in button, a row of identity-provider icons and, outside
 * the error-screen case, a sign-up button. LoginSheetView owns the error text and watches
 * SignInViewModel, while LoginFieldsWithoutLabel keeps what the user types in local state and
 * passes it to signInProcess when sign in is pressed. Results come back through the view model's
 * uiState flow and its currentUiState: a success calls signInListener and an error fills the
 * banner. Provider icons are handled by IdpItem, which matches the tapped icon's localized name
 * and calls idpViewModel. The sign-up and password-reset links both start EmptyActivity in a new
 * task and name the fragment to show under the "FRAGMENT" extra.
 */
package io.drasavia.ui.main.account.myaccount.sign.compose

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.core.StoreInfo
import io.drasavia.library.extensions.toColorFromRes
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.library.extensions.trace
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.base.BaseActivity
import io.drasavia.ui.chapter.comingsoon.compose.commonTextView
import io.drasavia.ui.compose.activity.UiError
import io.drasavia.ui.compose.activity.LoadingUiState as UiLoading
import io.drasavia.ui.compose.activity.UiSuccess
import io.drasavia.ui.compose.theme.DrasaviaTypography2
import io.drasavia.ui.main.account.CustomGradientButtonWithIcon
import io.drasavia.ui.main.account.EasyDivider
import io.drasavia.ui.main.account.myaccount.password.FindPasswordFragment
import io.drasavia.ui.main.account.myaccount.sign.SignUpFragment
import io.drasavia.utils.context
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref

/**
 * Root of the sheet. isFromErrorScreen is passed down to the fields and the provider icons, and it
 * also hides the sign-up button. When no view model is passed, viewModel() supplies the
 * SignInViewModel scoped to the current ViewModelStoreOwner.
 */
@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun LoginSheetView(isFromErrorScreen: Boolean = false, signInViewModel: SignInViewModel = viewModel()) {
    // Holds the banner text and survives recomposition. Only an error result writes it, so loading
    // and success leave whatever text is already there.
    var errorMessage = remember { mutableStateOf("") }
    val context = LocalContext.current
    // The collector runs in an effect tied to this composition. It starts once and restarts only
    // when the view model changes.
    LaunchedEffect(signInViewModel) {
        // Each emission is first handed to LoginSheetErrorCollector, with the error state wrapped
        // in a Ref holder, and is then handled below. Loading and any other state do nothing here.
        signInViewModel.uiState.collect { result ->
            LoginSheetErrorCollector(Ref.ObjectRef<MutableState<String>>().apply { element = errorMessage }).emit(result)
            when (result) {
                is UiLoading -> {
                }

                is UiSuccess -> {
                    // signInListener is nullable. When no listener is set, a success has no
                    // visible effect in this sheet.
                    signInListener?.successLogin()
                }

                is UiError -> {
                    // Replacing the text makes the banner at the top of the column appear or
                    // change. An error with an empty message hides the banner, because it is drawn
                    // only for non-empty text.
                    errorMessage.value = result.message
                }

                else -> {
                }
            }
        }
    }
    // This read happens during composition and is handled once per new value in an effect, so a
    // state that is already set is shown without waiting for the collector above to deliver it.
    val currentUiState = signInViewModel.currentUiState
    // Keyed on the state value, so the block runs when the composable enters the composition and
    // again whenever currentUiState becomes an unequal value. An equal value does not restart it.
    LaunchedEffect(currentUiState) {
        // Handles each state the same way as the flow collector above: success informs the
        // listener and an error sets the banner text.
        when (val uiState = currentUiState) {
            is UiLoading -> {
            }

            is UiSuccess -> {
                signInListener?.successLogin()
            }

            is UiError -> {
                errorMessage.value = uiState.message
            }

            else -> {
            }
        }
    }
    // The shadow comes first in the chain and is unclipped, so it is drawn outside the rounded top
    // edge. The background shape rounds only the two top corners by 16dp and leaves the bottom
    // square.
    Box(
        modifier = Modifier
            .shadow(
                elevation = 10.dp,
                shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                clip = false,
                ambientColor = Color(0x0F000000),
                spotColor = Color(0x0F000000)
            )
            .fillMaxSize()
            .background(
                colorResource(id = R.color.color_bg_activity),
                RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp)
            )
            .padding(top = 10.dp),
        contentAlignment = Alignment.TopCenter
    ) {
        // The content is limited to fillMaxViewWidth and centered in the box by TopCenter, with
        // 20dp of padding on each side inside that width.
        Column(
            modifier = Modifier
                .width(fillMaxViewWidth)
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(20.dp))
            // In dark theme the banner uses the error background color at 88% opacity. Otherwise
            // it uses the light color at 4% opacity, which gives only a faint tint.
            val errorTextBackgroundColor = if (isSystemInDarkTheme()) {
                colorResource(id = R.color.color_error_background_dark)
                    .copy(alpha = 0.88f)
            } else {
                colorResource(id = R.color.color_light)
                    .copy(alpha = 0.04f)
            }

            // The banner is drawn only while there is text, so an empty string removes it and the
            // fields move up.
            if (errorMessage.value.isNotEmpty()) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(errorTextBackgroundColor),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The error text uses the density-specific bodyText style at weight 400 and
                    // the error text color, with 8dp of padding inside the tinted box.
                    commonTextView(
                        errorMessage.value,
                        Modifier.padding(8.dp),
                        color = colorResource(id = R.color.color_error_text),
                        style = DrasaviaTypography2.forDensity(LocalDensity.current).bodyText.copy(
                            fontWeight = FontWeight(400)
                        )
                    )
                }
            }
            // The fields use the same view model instance, so a sign-in they start reports back to
            // the two effects above.
            LoginFieldsWithoutLabel(signInViewModel, isFromErrorScreen)
            Spacer(modifier = Modifier.height(32.dp))
            IdpBoarderLineView()
            Spacer(modifier = Modifier.height(24.dp))
            // Passing false skips the heading text, because the border line above already captions
            // this section.
            IdpIconListView(false, isFromErrorScreen)
            Spacer(modifier = Modifier.height(71.dp))
            // On the error screen, both the sign-up button and the 20dp spacer under it are left
            // out.
            if (!isFromErrorScreen) {
                // A sign-up tap logs the click, then starts EmptyActivity from
                // BaseActivity.topActivity in a new task with the SignUpFragment class name. If
                // there is no top activity, nothing is started.
                CustomButton(
                    text = "${stringResource(id = R.string.common_label_sign_up)} >",
                    onClick = {
                        nclick(NClick.SIGNIN_SIGNUP)
                        val bundle = Bundle()
                        bundle.putString("FRAGMENT", SignUpFragment::class.java.canonicalName)
                        val activity = BaseActivity.topActivity
                        val intent = Intent(activity, EmptyActivity::class.java)
                        intent.putExtras(bundle)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        activity?.startActivity(intent)
                    }
                )
                Spacer(modifier = Modifier.height(20.dp))
            }
        }
    }
}


/**
 * Draws the credential inputs and the sign-in button. Email, password and the visibility flag live
 * in remember state, so they reset when this composable leaves the composition. The values are
 * sent to the view model exactly as typed.
 */
@Composable
fun LoginFieldsWithoutLabel(signInViewModel: SignInViewModel, isFromErrorScreen: Boolean = false) {
    val email = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    var passwordVisibility = remember { mutableStateOf(false) }
    // derivedStateOf notifies readers only when the boolean flips, so typing more characters does
    // not redraw the trailing icon slot. Text made only of whitespace counts as blank and shows no
    // clear button.
    val isEmailClearButtonVisible by remember { derivedStateOf { email.value.isNotBlank() } }
    val isPasswordClearButtonVisible by remember { derivedStateOf { password.value.isNotBlank() } }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                colorResource(id = R.color.color_bg_activity),
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                painter = painterResource(id = R.drawable.ic_compose_mail),
                "input email",
                Modifier.padding(end = 12.dp),
                colorResource(id = R.color.color_c2c2c8)
            )
            // ImeAction.Next offers a next-field action on the keyboard. The transparent
            // background and indicator colors leave the EasyDivider below as the only underline.
            DrasaviaOutlinedTextField(
                value = email.value,
                onValueChange = { email.value = it },
                modifier = Modifier.fillMaxWidth(),
                placeholder = {
                },
                textStyle = DrasaviaTypography2.forDensity(LocalDensity.current).inputText.copy(
                    fontWeight = FontWeight(400)
                ),
                keyboardOptions = KeyboardOptions.Default.copy(
                    imeAction = ImeAction.Next
                ),
                singleLine = true,
                colors = TextFieldDefaults.textFieldColors(
                    textColor = colorResource(id = R.color.color_c2c2c8),
                    backgroundColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    placeholderColor = colorResource(id = R.color.color_timeline_text)
                ),
                trailingIcon = {
                    if (isEmailClearButtonVisible) {
                        // Clearing sets the text to an empty string, which also flips the derived
                        // flag and removes this button.
                        IconButton(
                            onClick = { email.value = "" },
                            content = {
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_compose_clear),
                                    contentDescription = "clear button",
                                    Modifier
                                )
                            })
                    }
                },
            )
        }
        // Stands in for the text field indicator, which is drawn transparent.
        EasyDivider()
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                painter = painterResource(id = R.drawable.ic_compose_lock),
                "input password",
                Modifier.padding(end = 12.dp),
                colorResource(id = R.color.color_c2c2c8)
            )
            // weight(1f) takes the space left after the lock icon and the visibility toggle, so
            // the toggle keeps its own width at the end of the row. Characters are masked by
            // PasswordVisualTransformation unless passwordVisibility is true.
            DrasaviaOutlinedTextField(
                value = password.value,
                onValueChange = {
                    password.value = it
                },
                modifier = Modifier.weight(1f),
                placeholder = {
                },
                textStyle = DrasaviaTypography2.forDensity(LocalDensity.current).inputText.copy(
                    fontWeight = FontWeight(400)
                ),
                visualTransformation = if (passwordVisibility.value) VisualTransformation.None else PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Done
                ),
                singleLine = true,
                colors = TextFieldDefaults.textFieldColors(
                    textColor = colorResource(id = R.color.color_c2c2c8),
                    backgroundColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    placeholderColor = colorResource(id = R.color.color_timeline_text)
                ),
                trailingIcon = {
                    if (isPasswordClearButtonVisible) {
                        IconButton(
                            onClick = { password.value = "" },
                            content = {
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_compose_clear),
                                    contentDescription = "clear button",
                                    Modifier
                                )
                            })
                    }
                }
            )
            // Flips the masking flag. While the text is visible, the password_hidden drawable is
            // drawn; while it is masked, password_open is drawn.
            IconButton(
                onClick = { passwordVisibility.value = !passwordVisibility.value },
                modifier = Modifier.wrapContentWidth()
            ) {
                Icon(
                    painter = if (passwordVisibility.value) painterResource(R.drawable.ic_compose_password_hidden) else painterResource(
                        R.drawable.ic_compose_password_open
                    ),
                    contentDescription = "Toggle Password Visibility",
                    tint = colorResource(id = R.color.color_c2c2c8)
                )
            }

        }
        EasyDivider()
        Spacer(modifier = Modifier.height(12.dp))
        // The whole 57dp full-width row is the tap target, not just the text, and its contents sit
        // at the right end.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(57.dp)
                .clickable {
                    // Opens the password reset screen in a new task
                    val bundle = Bundle()
                    bundle.putString("FRAGMENT", FindPasswordFragment::class.java.canonicalName)
                    val reference = WeakReference(this@Column.context)
                    val intent = Intent(reference.get(), EmptyActivity::class.java)
                    intent.putExtras(bundle)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    reference.get()?.startActivity(intent)
                },
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label and the 14dp tinted arrow after it are placed together at the end of the
            // row, with a 2dp gap between them.
            commonTextView(
                text = stringResource(id = R.string.common_label_forgot_password),
                color = colorResource(id = R.color.color_timeline_text),
                style = DrasaviaTypography2.forDensity(LocalDensity.current).bodyText.copy(
                    fontWeight = FontWeight(400)
                ),
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.width(2.dp))
            Image(
                painter = painterResource(id = R.drawable.ic_arrow_white_right),
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                colorFilter = ColorFilter.tint(colorResource(id = R.color.color_dark_gray)),
            )
        }

        Spacer(modifier = Modifier.height(28.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // A press builds a SignInModel from the current field values and the error-screen flag
            // and hands it to signInProcess. The outcome arrives later through uiState and
            // currentUiState in LoginSheetView, not as a return value here. The gradient runs left
            // to right between the two named colors.
            CustomGradientButtonWithIcon(
                text = stringResource(id = R.string.common_label_sign_in),
                textColor = Color(R.color.color_99000000.toColorFromRes),
                textStyle = DrasaviaTypography2.forDensity(LocalDensity.current).inputText.copy(
                    fontWeight = FontWeight(400)
                ),
                gradient = Brush.horizontalGradient(
                    colors = listOf(
                        Color(R.color.color_ADA0DB.toColorFromRes),
                        Color(R.color.color_6457ba.toColorFromRes)
                    )
                ),
                iconPainter = null,
                buttonWeight = 0.4f,
                height = 48,
                cornersize = 8,
                onClick = {
                    val signInData = SignInModel(
                        email = email.value,
                        password = password.value,
                        "",
                        isFromErrorScreen = isFromErrorScreen
                    )
                    trace("CustomGradientButtonWithIcon : call signInProcess")
                    signInViewModel.signInProcess(signInData)
                }
            )
        }
    }
}


/**
 * Shows an optional heading and a centered row of provider icons. isSignIn controls only the
 * heading, and isFromErrorScreen is passed to each IdpItem.
 */
@Composable
fun IdpIconListView(isSignIn: Boolean = true, isFromErrorScreen: Boolean = false) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        if (isSignIn) {
            commonTextView(
                stringResource(id = R.string.common_label_one_second_easy_signin),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = colorResource(id = R.color.color_timeline_text),
                style = DrasaviaTypography2.forDensity(LocalDensity.current).bodyText,
                textAlign = TextAlign.Center
            )
        }
        // This 16dp gap is kept even when the heading is hidden, so the icons still sit 16dp below
        // the column top.
        Spacer(modifier = Modifier.height(16.dp))
        Row(
            modifier = Modifier
                .background(Color(R.color.color_bg_activity.toColorFromRes))
                .fillMaxWidth()
                .padding(
                    horizontal = 20.dp
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            // The second argument is both the icon's description and the key IdpItem uses to
            // choose the provider, so it must stay the matching sns_ string.
            IdpItem(
                painterResource(id = R.drawable.ic_compose_google),
                stringResource(id = R.string.sns_google),
                isFromErrorScreen = isFromErrorScreen
            )
            Spacer(modifier = Modifier.width(16.dp))
            IdpItem(
                painterResource(id = R.drawable.ic_compose_apple),
                stringResource(id = R.string.sns_apple),
                isFromErrorScreen = isFromErrorScreen
            )
            Spacer(modifier = Modifier.width(16.dp))
            IdpItem(
                painterResource(id = R.drawable.ic_compose_facebook),
                stringResource(id = R.string.sns_facebook),
                isFromErrorScreen = isFromErrorScreen
            )
            // The twitter entry and its spacer are added only when StoreInfo does not report
            // isPocketComics. That store shows three icons and the others show four, all 16dp
            // apart.
            if (!StoreInfo.getInstance().isPocketComics()) {
                Spacer(modifier = Modifier.width(16.dp))
                IdpItem(
                    painterResource(id = R.drawable.ic_compose_twitter),
                    stringResource(id = R.string.sns_twitter),
                    isFromErrorScreen = isFromErrorScreen
                )
            }

        }
    }
}

/**
 * Draws a horizontal rule with a caption in the middle. Both dividers have weight 1f, so they
 * split the width left after the caption and its two 5dp gaps equally, which keeps the caption
 * centered.
 */
@Composable
fun IdpBoarderLineView() {
    Row(
        modifier = Modifier.width(fillMaxViewWidth),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Divider(
            modifier = Modifier
                .weight(1f)
                .height(1.dp),
            color = colorResource(id = R.color.color_idp_line)
        )
        Spacer(modifier = Modifier.width(5.dp))
        commonTextView(
            stringResource(id = R.string.common_label_sns_account),
            color = colorResource(id = R.color.color_timeline_text),
            style = DrasaviaTypography2.forDensity(LocalDensity.current).captionText.copy(
                fontWeight = FontWeight(400)
            ),
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.width(5.dp))
        Divider(
            modifier = Modifier
                .weight(1f)
                .height(1.dp),
            color = colorResource(id = R.color.color_idp_line)
        )
    }
}

/**
 * Draws a pill button. RoundedCornerShape(50) means 50 percent corners, which gives fully round
 * ends at any height. The defaults are a 1dp white border and white text on the activity
 * background color. Every elevation is 0dp, so no shadow appears when pressed, hovered or focused.
 * The default values call colorResource and LocalDensity, so they are resolved in the caller's
 * composition.
 */
@Composable
fun CustomButton(
    text: String,
    textStyle: TextStyle = DrasaviaTypography2.forDensity(LocalDensity.current).bodyText.copy(
        fontWeight = FontWeight(400)
    ),
    contentPadding: PaddingValues = PaddingValues(16.dp, 0.dp),
    border: BorderStroke = BorderStroke(
        1.dp,
        colorResource(
            id = R.color.color_ffffff
        )
    ),
    textColor: Color = colorResource(
        id = R.color.color_ffffff
    ),
    onClick: () -> Unit
) {
    // Percent-based corners, so a 48dp-tall button gets 24dp corners.
    val mediumShape = RoundedCornerShape(50)
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = colorResource(id = R.color.color_bg_activity),
    )
    val elevation =
        ButtonDefaults.elevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp,
            hoveredElevation = 0.dp,
            focusedElevation = 0.dp
        )
    Button(
        onClick = onClick,
        elevation = elevation,
        shape = mediumShape,
        border = border,
        colors = colors,
        contentPadding = contentPadding
    ) {
        commonTextView(
            text,
            color = textColor,
            style = textStyle
        )
    }
}

/**
 * Draws one tappable provider icon. imageName is both the accessibility description and the key
 * that picks the provider. A null colorFilter draws the image in its own colors.
 */
@Composable
fun IdpItem(painter: Painter, imageName: String, colorFilter: ColorFilter? = null, isFromErrorScreen: Boolean = false) {
    // The clicked provider is recognised by its localized name
    fun onItemClick() {
        // Each case compares against a string resource resolved at tap time, so it works only
        // while callers pass the same localized strings that IdpIconListView uses. A name that
        // matches none of the four cases does nothing.
        when (imageName) {
            R.string.sns_google.toStringFromRes -> {
                nclick(NClick.SIGNUP_ENTRANCE_GOOGLE)
                // idpViewModel is nullable. The click is logged before the call, so it is counted
                // even when no view model is set.
                idpViewModel?.googleSignIn()
            }

            R.string.sns_facebook.toStringFromRes -> {
                nclick(NClick.SIGNUP_ENTRANCE_FACEBOOK)
                // callbackManager must be set before a Facebook tap, because the !! throws a
                // NullPointerException when it is null.
                idpViewModel?.facebookActivityResult(callbackManager!!)
            }

            R.string.sns_apple.toStringFromRes -> {
                nclick(NClick.SIGNUP_ENTRANCE_APPLE)
                idpViewModel?.appleSign()
            }

            R.string.sns_twitter.toStringFromRes -> {
                nclick(NClick.SIGNUP_ENTRANCE_TWITTER)
                idpViewModel?.twitterSign()
            }
        }
    }

    // size comes before clickable in the chain, so the touch area is exactly the 48dp square.
    Image(
        painter = painter,
        contentDescription = imageName,
        modifier = Modifier
            .size(48.dp)
            .clickable { onItemClick() },
        colorFilter = colorFilter
    )
}
