/*
 * Shared Jetpack Compose helpers for number formatting, notice dialogs, toolbar icons, remote
 * images and sentences with tappable highlighted parts. Coin amounts go through getCoins, and the
 * composable variant can change the thousands separator for one app language. The notice dialogs
 * draw inside CustomAlertDialog, which passes straight through to the Compose Dialog. They differ
 * in where visibility lives: in local state keyed on the caller's flag, in local state with no
 * key, or in the caller's flag alone. Both HighlightPartsText overloads feed HighlightedText,
 * which splits the sentence into plain and tagged segments, builds an annotated string from them
 * and routes each tap back to the matching highlight's callback.
 */
package io.drasavia.utils.compose

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import coil.compose.rememberAsyncImagePainter
import io.drasavia.R
import io.drasavia.core.Config
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.preferences.AppPreference
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.base.BaseActivity
import io.drasavia.ui.compose.gradientButton
import io.drasavia.ui.compose.theme.DrasaviaTypography2
import io.drasavia.ui.webview.WebViewFragment
import io.drasavia.utils.getContext
import java.lang.ref.WeakReference
import java.text.NumberFormat
import java.util.Locale

/**
 * Formats with the grouping rules of the device default locale, so in an English locale 1234567
 * becomes "1,234,567". NumberFormat.format(Object) accepts only Number values, so other types of
 * coins make it throw.
 */
fun getCoins(coins: Any): String = NumberFormat.getNumberInstance(Locale.getDefault()).format(coins)

@Composable
fun Any.getCoinsFormatCompose(): String =
    try {
        // The separator swap applies only on API levels above TIRAMISU (33), and only when the
        // app-level language code, not the device locale, is "fr". On every other path the
        // default-locale text is returned unchanged.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            if (AppPreference.localeLanguageCode == "fr") {
                // Turns every comma from the formatter into a space, so "1,234,567" becomes "1 234
                // 567".
                getCoins(this).replace(",", " ")
            } else {
                getCoins(this)
            }
        } else
            getCoins(this)
    } catch (error: Exception) {
        // The catch path formats the value again with no separator swap.
        error.printStackTrace()
        getCoins(this)
    }

// Converts a dp value to sp using the current density
@Composable
fun dp(value: Int): TextUnit = with(LocalDensity.current) { value.dp.toSp() }

/**
 * The JvmName keeps this extension from having the same JVM signature as the dp(Int) function
 * above, since both would otherwise compile to a static dp(int) in the same file class.
 */
@Composable
@JvmName("intDp")
fun Int.dp(): TextUnit = dp(this)


/**
 * @param title : Title of Alert Dialog
 * @param description : Text box under Title || Description | Subtitle
 * @param dismissButtonText : The Cancel button is shown only when this is not empty.
 * @param confirmButtonText: The Confirm button is shown only when this is not empty.
 * @param switchValue: When clicked on the "Confirm" button.
 * @param onDismissRequest: When clicked on the "Cancel" button.
 * */
@Composable
fun AlertNoticeDialog(
    title: String = getToStringFromRes(R.string.drasavia_text_empty),
    description: String = getToStringFromRes(R.string.drasavia_text_empty),
    confirmButtonText: String? = getToStringFromRes(R.string.drasavia_string_agreed),
    dismissButtonText: String = getToStringFromRes(R.string.drasavia_string_cancel),
    visible: Boolean,
    switchValue: () -> Unit,
    onDismissRequest: () -> Unit
){
    // Visibility starts from `visible` and is kept locally. Once dismissed, the dialog stays
    // hidden until `visible` changes to false and then back to true.
    var checkVisible by remember(visible) { mutableStateOf(visible) }
    // The cancel text and the dialog's own dismiss callback are the only paths that set
    // checkVisible to false.
    if (checkVisible) {
        // Back press and outside taps are both turned off, so the user can close the dialog only
        // with the cancel text.
        CustomAlertDialog(
            onDismissRequest = {
            onDismissRequest()
            checkVisible = false
        }, properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)){
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .clip(RoundedCornerShape(12))
                    .background(colorResource(id = R.color.colorNeutralCellBackground)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start

            ) {

                // Fixed 24dp gaps at the top, above the buttons and at the bottom stay in place
                // even when the title and description are both empty.
                Spacer(modifier = Modifier.height(24.dp))
                // Title
                if (title.isNotEmpty()) {
                    // The title is drawn only when non-empty, and its 8dp bottom padding keeps it
                    // apart from the description.
                    Text(
                        modifier = Modifier
                            .padding(bottom = 8.dp)
                            .padding(horizontal = 32.dp),
                        text = title,
                        style = DrasaviaTypography2.of(LocalDensity.current).titleStyle,
                        color = colorResource(id = R.color.colorNeutralTitleLabel),
                        fontWeight = FontWeight.Bold
                    )
                }
                // Description
                if (description.isNotEmpty()) {
                    Text(
                        modifier = Modifier.padding(horizontal = 32.dp),
                        text = description,
                        style = DrasaviaTypography2.of(LocalDensity.current).bodyStyle,
                        color = colorResource(id = R.color.colorNeutralTitleLabel),
                    )
                }
                Spacer(modifier = Modifier.height(24.dp))
                // The button row sits at the end edge of the column, so with two buttons cancel is
                // drawn before confirm.
                Row(
                    modifier = Modifier
                        .align(Alignment.End)
                        .padding(horizontal = 32.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,

                ) {
                    // DismissButton Text
                    if (dismissButtonText.isNotEmpty()) {
                        // The cancel text runs the caller's callback first and then hides the
                        // dialog locally.
                        Text(modifier = Modifier
                            .clickable(onClick = {
                                onDismissRequest()
                                checkVisible = false
                            }),
                            text = dismissButtonText,
                            style = DrasaviaTypography2.of(LocalDensity.current).buttonStyle,
                            color = colorResource(id = R.color.colorLinkEnable))
                    }
                    // Confirm Text Button
                    if (!confirmButtonText.isNullOrEmpty()) {
                        // The 24dp gap is drawn only together with the confirm text, so a lone
                        // cancel button has no extra gap after it.
                        Spacer(modifier = Modifier.width(24.dp))
                        // Confirm only calls switchValue and does not touch checkVisible. The
                        // dialog stays open until the caller passes visible as false, which
                        // re-keys the remembered state.
                        Text(modifier = Modifier
                            .clickable(onClick = { switchValue() }),
                            text = confirmButtonText,
                            style = DrasaviaTypography2.of(LocalDensity.current).buttonStyle,
                            color = colorResource(id = R.color.colorLinkEnable))
                    }
                }

                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }
}


/**
 * The notice dialog above with named active and cancel actions. It draws its first button in the
 * cancel slot, so when [isDoActiveFirst] is true the two actions trade slots.
 * @param onDoActive: When clicked on the active button.
 * @param onDoCancel: When clicked on the cancel button.
 * */
@Composable
fun AlertNoticeDialog(
    headerTitle: String,
    bodyMessage: String,
    doActiveText: String,
    doCancelText: String,
    isDoActiveFirst: Boolean,
    onDoActive: () -> Unit,
    onDoCancel: () -> Unit
) {
    // The first pair fills the cancel slot, which is drawn first and hides the dialog on tap. The
    // second pair fills the confirm slot, which does not hide it. For example, with
    // isDoActiveFirst true the active text comes first and closes the dialog, while the cancel
    // text comes second and leaves it open.
    val first = if (isDoActiveFirst) doActiveText to onDoActive else doCancelText to onDoCancel
    val second = if (isDoActiveFirst) doCancelText to onDoCancel else doActiveText to onDoActive
    // visible is fixed at true, so the remembered key never changes. Once a cancel-slot tap hides
    // the dialog, it stays hidden while this call stays in composition.
    AlertNoticeDialog(
        title = headerTitle,
        description = bodyMessage,
        confirmButtonText = second.first,
        dismissButtonText = first.first,
        visible = true,
        switchValue = second.second,
        onDismissRequest = first.second
    )
}


/**
 * @param title : Title of Alert Dialog
 * @param description : Text box under Title || Description | Subtitle
 * @param dismissButtonText : The Cancel button is shown only when this is not empty.
 * @param confirmButtonText: The Confirm button is shown only when this is not empty.
 * @param switchValue: When clicked on the "Confirm" button.
 * @param onDismissRequest: When clicked on the "Cancel" button or area -outside of the Dialog.
 * */
@Composable
fun AlertNoticeDialogForImage(
    title: String = getToStringFromRes(R.string.drasavia_text_empty),
    description: String = getToStringFromRes(R.string.drasavia_text_empty),
    confirmButtonText: String = getToStringFromRes(R.string.drasavia_string_agreed),
    dismissButtonText: String = getToStringFromRes(R.string.drasavia_string_cancel),
    imagePainter: Painter? = null,
    visible: Boolean,
    switchValue: () -> Unit,
    onDismissRequest: () -> Unit
) {
    // This state has no key and starts as true, so after a dismiss the dialog stays hidden for as
    // long as this call stays in composition.
    var checkVisible by remember { mutableStateOf(true) }
    if (checkVisible) {
        // Back press and outside taps both close the dialog through this callback. Turning off the
        // platform default width lets the column pick its own width.
        CustomAlertDialog(
            onDismissRequest = {
            onDismissRequest()
            checkVisible = false
        }, properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = true, usePlatformDefaultWidth = false)){
            // Phones stretch the card to full width, while other devices get a fixed 327dp card.
            // The 16dp horizontal padding comes before the clip and background, so it shows as a
            // margin around the card.
            Column(
                modifier = (if (Config.isPhone()) Modifier.fillMaxWidth() else Modifier.width(327.dp))
                    .wrapContentHeight()
                    .padding(horizontal = 16.dp)
                    .clip(RoundedCornerShape(16f))
                    .background(colorResource(id = R.color.colorNeutralCellBackground)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start

            ) {
                // The image is drawn only when imagePainter is given.
                if (imagePainter != null) {
                // FillWidth scales the image to the width it is given and keeps its aspect ratio,
                // so its height follows the width.
                Image(
                    painter = imagePainter, contentDescription = "img_login_notice",
                    modifier = if (Config.isPhone()) Modifier.fillMaxWidth() else Modifier
                        .width(327.dp)
                        .wrapContentHeight(),
                    contentScale = ContentScale.FillWidth
                )
                }
                // This gap is always drawn, with or without an image.
                Spacer(modifier = Modifier.height(24.dp))
                // Title
                if (title.isNotEmpty()) {
                    // The title uses 16dp side padding here, half of the 32dp used by
                    // AlertNoticeDialog, to match the narrower card.
                    Text(
                        modifier = Modifier
                            .padding(bottom = 8.dp)
                            .padding(horizontal = 16.dp),
                        text = title,
                        style = DrasaviaTypography2.of(LocalDensity.current).titleStyle,
                        color = colorResource(id = R.color.colorNeutralTitleLabel),
                        fontWeight = FontWeight.Bold
                    )
                }
                // Description
                if (description.isNotEmpty()) {
                    // The description is drawn only when non-empty, directly under the title.
                    Text(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        text = description,
                        style = DrasaviaTypography2.of(LocalDensity.current).bodyStyle,
                        color = colorResource(id = R.color.colorNeutralTitleLabel),
                    )
                }
                Spacer(modifier = Modifier.height(24.dp))
                // The confirm button needs two things: a non-empty confirmButtonText and a
                // non-empty Config.aboutLossGuestWhenChangeAccount. When either is empty, only the
                // cancel button can be drawn.
                if (confirmButtonText.isNotEmpty() && Config.aboutLossGuestWhenChangeAccount != "") {
                    Box(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), contentAlignment = Alignment.TopStart) {
                        // The gradient button gets the confirm label, zero horizontal padding, a
                        // height of 40 and a click handler that calls switchValue without hiding
                        // the dialog.
                        gradientButton(
                            title = confirmButtonText,
                            horizontalPadding = 0,
                            height = 40,
                            onClick = { switchValue() }
                        )
                    }
                }
                // The 24dp gap is drawn only with the cancel button, so confirm and cancel are
                // stacked one above the other rather than side by side.
                if (dismissButtonText.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(24.dp))
                    // The outlined cancel button calls the caller's callback and then hides the
                    // dialog, like a back press or an outside tap.
                    OutlinedButton(
                        onClick = {
                            onDismissRequest()
                            checkVisible = false
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                            .height(40.dp),
                        shape = RoundedCornerShape(8.dp),
                        border = BorderStroke(1.dp, colorResource(id = R.color.colorNeutralTitleLabel)),
                        colors = ButtonDefaults.outlinedButtonColors(colorResource(id = R.color.colorWhiteText)) // Set background color to white
                    ) {
                        // The label keeps the button's default text style instead of the
                        // typography styles used above.
                        Text(text = dismissButtonText)
                    }
                }
                // The bottom gap is drawn whichever buttons are shown.
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }
}


/**
 * A notice dialog whose visibility is set only by the caller: neither button hides it, so the
 * caller must pass visible as false after either callback.
 */
@Composable
fun AlertWebViewDialog(
    title: String = getToStringFromRes(R.string.drasavia_text_empty),
    description: String = getToStringFromRes(R.string.drasavia_text_empty),
    confirmButtonText: String = getToStringFromRes(R.string.drasavia_string_agreed),
    dismissButtonText: String = getToStringFromRes(R.string.drasavia_string_cancel),
    visible: Boolean,
    switchValue: () -> Unit,
    onDismissRequest: () -> Unit
) {
    // This dialog keeps no local state, so it shows for as long as visible is true.
    if (visible) {
        // Default DialogProperties leave back press and outside taps turned on, and both of them
        // call onDismissRequest.
        CustomAlertDialog(onDismissRequest = {
            onDismissRequest()
        }) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .clip(RoundedCornerShape(12))
                    .background(colorResource(id = R.color.colorNeutralCellBackground)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start

            ) {

                // Unlike the other notice dialogs, the title and description here are drawn even
                // when empty.
                Spacer(modifier = Modifier.height(24.dp))
                // Title
                Text(
                    modifier = Modifier
                        .padding(bottom = 8.dp)
                        .padding(horizontal = 32.dp),
                    text = title,
                    style = DrasaviaTypography2.of(LocalDensity.current).titleStyle,
                    color = colorResource(id = R.color.colorNeutralTitleLabel),
                    fontWeight = FontWeight.Bold
                )
                // Description
                Text(
                    modifier = Modifier.padding(horizontal = 32.dp),
                    text = description,
                    style = DrasaviaTypography2.of(LocalDensity.current).bodyStyle,
                    color = colorResource(id = R.color.colorNeutralTitleLabel),
                )
                // Both buttons are always drawn, side by side at the end edge of the card.
                Spacer(modifier = Modifier.height(24.dp))
                Row(
                    modifier = Modifier
                        .align(Alignment.End)
                        .padding(horizontal = 32.dp),
                    horizontalArrangement = Arrangement.Start,

                    ) {
                    // DismissButton Text
                    Text(modifier = Modifier
                        .clickable(onClick = { onDismissRequest() }),
                        text = dismissButtonText,
                        style = DrasaviaTypography2.of(LocalDensity.current).buttonStyle,
                        color = colorResource(id = R.color.colorLinkEnable))
                    // The fixed 24dp gap always separates cancel from confirm.
                    Spacer(modifier = Modifier.width(24.dp))
                    // Confirm Text Button
                    Text(modifier = Modifier
                        .clickable(onClick = { switchValue() }),
                        text = confirmButtonText,
                        style = DrasaviaTypography2.of(LocalDensity.current).buttonStyle,
                        color = colorResource(id = R.color.colorLinkEnable))
                }

                // The bottom gap matches the 24dp gap at the top.
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }
}





/**
 * Returns a composable lambda instead of drawing now, so the result can be passed to a slot that
 * takes content, such as a toolbar navigation icon.
 */
@Composable
fun navigationIcon(
    painter: Painter,
    contentDescription: String? = null,
    tint: Color? = colorResource(id = R.color.colorNeutralTitleLabel),
    onClick: () -> Unit
): @Composable () -> Unit {
    // A null tint becomes Color.Unspecified, which Icon treats as no tint, so the painter's own
    // colours show.
    val customTint = tint ?: Color.Unspecified
    // The lambda captures painter, contentDescription, the resolved tint and onClick as they are
    // at the time of this call.
    return {

        // IconButton gives the icon a touch target and a ripple, and forwards each tap to onClick.
        IconButton(
            onClick = { onClick() }
        ) {
            Icon(
                painter = painter,
                contentDescription = contentDescription,
                tint = customTint
            )
        }
    }
}

/**
 * Loads the URL with Coil's rememberAsyncImagePainter and stretches the image to the modifier's
 * bounds. FillBounds does not keep the aspect ratio.
 */
@Composable
fun EncryptImage(url: String, modifier: Modifier) {
    // The image has no content description, so accessibility services pass over it.
    Image(
        painter = rememberAsyncImagePainter(url),
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.FillBounds
    )
}


/**
 * Wraps a single highlight. The link string rides along as the annotation data and comes back as
 * the callback's argument.
 */
@Composable
fun HighlightPartsText(
    fullSentence: String, // Initial Full Sentence
    textStyle: TextStyle = DrasaviaTypography2.of(LocalDensity.current).baseStyle.copy(fontWeight = FontWeight(400)).copy(color = colorResource(id = R.color.colorTextPrimary), textAlign = TextAlign.Center),
    highlight: String,  // This is the Parts that will be highlighted
    spanStyle: SpanStyle = SpanStyle(color = colorResource(id = R.color.colorTextPrimary), textDecoration = TextDecoration.Underline),
    link: String = "",
    onClick: (() -> Unit),
) {
    // The context is read here but is not passed on; the web page is started from the top
    // activity's context.
    val context = LocalContext.current
    // Passing "" as link still counts as data, so the highlight stays tappable and falls through
    // to onClick.
    HighlightedText(
        text = fullSentence,
        textStyle,

        listOf(
            Highlight(text = highlight, data = link, onClick = {
                if (it.isNullOrBlank()){
                    // A null or blank link calls the caller's onClick; otherwise the link is
                    // opened in a web view.
                    onClick()
                }else {
                    // The web view is started from the activity that BaseActivity reports as on
                    // top, not from the composition's context.
                    val topActivity = BaseActivity.getTopActivity()
                    // If getBundle returns null, an empty Bundle is used so the fragment key below
                    // can still be set.
                    val bundle = WebViewFragment.getBundle(it, getToStringFromRes(R.string.drasavia_text_empty), true) ?: Bundle()
                    // EmptyActivity is given the fragment's canonical class name under the
                    // "FRAGMENT" key.
                    bundle.putString("FRAGMENT", WebViewFragment::class.java.canonicalName)
                    val reference = WeakReference(getContext(topActivity))
                    // If the weak reference is empty, this Intent is built with a null context and
                    // the call on the last line does nothing.
                    val intent = Intent(reference.get(), EmptyActivity::class.java)
                    intent.putExtras(bundle)
                    // NEW_TASK lets startActivity work when the context it is called on is not an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    reference.get()?.startActivity(intent)
                }
            }),
        ),
        spanStyle,
    )
}

/**
 * The sentence is [preText] followed by [highlight]; the underlined [highlight] carries [postText],
 * the link behind it, and a tap hands that link to [onTextClick].
 */
@Composable
fun HighlightPartsText(
    preText: String,
    highlight: String,
    postText: String,
    onTextClick: (String) -> Unit,
) {
    // The text joins preText and highlight with one space, so the highlight is always its last
    // part. For example, "Read" and "terms" become "Read terms", and only "terms" can be tapped.
    HighlightedText(
        text = "$preText $highlight",
        textStyle = DrasaviaTypography2.of(LocalDensity.current).baseStyle.copy(color = colorResource(id = R.color.textSecondary)),
        highlights = listOf(Highlight(text = highlight, data = postText, onClick = { onTextClick(postText) })),
        spanStyle = SpanStyle(color = colorResource(id = R.color.colorTextPrimary), textDecoration = TextDecoration.Underline),
    )
}

/**
 * Throws when any highlight text is missing from text, so every caller must pass highlights that
 * appear in the sentence in full.
 */
@Composable
fun HighlightedText(
    text: String,
    textStyle: TextStyle,
    highlights: List<Highlight>,
    spanStyle: SpanStyle,
    modifier: Modifier = Modifier,
) {
    // The segments alternate between plain text and highlighted text, and joined in order they
    // rebuild text exactly.
    val textData = mutableListOf<TextData>()
    if (highlights.isNotEmpty()) {
        var lastIndex = 0
        // Highlights are sorted by where each first appears. For "Read terms and privacy" with
        // highlights privacy and terms, the pass adds "Read ", then terms (lastIndex 10), then "
        // and ", then privacy (lastIndex 22). Since 22 equals the length, no tail is added.
        highlights.sortedBy { text.indexOf(it.text) }.forEachIndexed { index, link ->
            // start of highlight
            val startIndex = text.indexOf(link.text, lastIndex)

            // Highlights are taken in text order, and each is found by its first occurrence after
            // the previous highlight. A highlight that is absent throws here.
            if (startIndex == -1) throw Exception("Highlighted text mismatch")

            // split the string before highlight data
            textData.add(TextData(text = text.substring(lastIndex, startIndex)))

            // Highlighted string itself
            textData.add(
                TextData(
                    text = link.text,
                    tag = "${link.text}_TAG",
                    data = link.data,
                    onClick = { link.onClick(it.item) }
                )
            )
            // Moves the search start past the highlight just added, so text found later cannot
            // overlap an earlier highlight.
            lastIndex = startIndex + link.text.length
            // last item in the loop but still need to append the rest of the text
            if (index == highlights.lastIndex && lastIndex < text.length) {
                // Adds the text after the last highlight as a plain segment, but only when some
                // text is left.
                textData.add(TextData(text = text.substring(lastIndex, text.length)))
            }
        }
    } else {
        // no highlights
        textData.add(TextData(text))
    }

    // Only segments with both a tag and data get an annotation and the highlight style; every
    // other segment is appended as plain text.
    val annotatedString = buildAnnotatedString {
        textData.forEach {
            if (it.tag != null && it.data != null) {
                // The annotation covers exactly the characters of this segment, so a tap can be
                // matched back to it by offset.
                pushStringAnnotation(tag = it.tag, annotation = it.data)
                withStyle(style = spanStyle) {
                    append(it.text)
                }
                // This pop closes the string annotation; withStyle opens and closes its own style
                // span.
                pop()
            } else {
                append(text = it.text)
            }
        }
    }

    // ClickableText reports the character offset that was tapped. A tap outside every highlight
    // matches no annotation and does nothing.
    ClickableText(
        text = annotatedString,
        modifier = modifier,
        style = textStyle,
        onClick = { offset ->
            textData.forEach {
                // Each tagged segment looks up its tag at the tapped offset. Two highlights with
                // the same text share a tag, so both of their callbacks get the tapped range.
                if (it.tag != null && it.data != null) {
                    // A range of one offset returns the annotations under the tapped character.
                    // The first match is passed on, and its item is the highlight's data.
                    annotatedString
                        .getStringAnnotations(it.tag, offset, offset)
                        .firstOrNull()?.let { range ->
                            it.onClick?.invoke(range)
                        }
                }
            }
        }
    )
}

/**
 * A plain segment leaves tag, data and onClick null. A highlighted segment sets all three, and
 * HighlightedText checks only tag and data before treating it as tappable.
 */
private data class TextData(
    val text: String,
    val tag: String? = null,
    val data: String? = null,
    val onClick: ((AnnotatedString.Range<String>) -> Unit)? = null,
)



/**
 * A Material 3 dialog that manages itself: each button only closes it, and no action goes back to
 * the caller.
 */
@Composable
fun ComposeDialog(
    title: String = getToStringFromRes(R.string.drasavia_text_empty),
    description: String = getToStringFromRes(R.string.drasavia_text_empty),
    confirmButtonText: String = getToStringFromRes(R.string.drasavia_text_empty),
    dismissButtonText: String = getToStringFromRes(R.string.drasavia_text_empty),
    requestOpenDialog: Boolean = false
) {
    /**
     * Starts open, and a change of requestOpenDialog to true reopens it.
     */
    val openDialog = remember { mutableStateOf(true) }

    /**
     * Keyed on requestOpenDialog, this effect runs again only when the flag changes. Reopening
     * after a close needs the flag to go from false to true; a flag that stays true cannot reopen
     * the dialog.
     */
    LaunchedEffect(requestOpenDialog) {
        if (requestOpenDialog){
            openDialog.value = true
        }
    }

    /**
     * This handler is enabled only while the dialog is open. Back presses here then only clear
     * openDialog.
     */
    BackHandler(enabled = openDialog.value) {
        // Clearing the state also turns this handler off, so the next back press goes to the
        // screen's other handlers.
        openDialog.value = false
    }

    /**
     * The dialog starts open the first time this call is composed, whatever requestOpenDialog
     * says.
     */
    if (openDialog.value) {

        // Outside taps, back press and both buttons all close the dialog the same way, by clearing
        // openDialog.
        AlertDialog(
            onDismissRequest = {
                // Dismiss the dialog when the user clicks outside the dialog or on the back
                // button.
                openDialog.value = false
            },
            confirmButton = {
                TextButton(
                    onClick = { openDialog.value = false }
                ) {
                    // The confirm and dismiss labels default to the text_empty string resource.
                    Text(text = confirmButtonText)
                }
            },
            dismissButton = {
                TextButton(
                    onClick = { openDialog.value = false }
                ) {
                    // This button differs from confirm only in its label and its slot.
                    Text(text = dismissButtonText)
                }
            },
            title = {
                Text(text = title)
            },
            text = {
                Text(text = description)
            },

        )
    }
}


/**
 * @param onDismissRequest executes when the user tries to dismiss the Dialog by clicking outside or pressing the back button.
 * @param properties typically platform specific properties to further configure the dialog.
 * @param content the content of the dialog
 */
@Composable
fun CustomAlertDialog(
    onDismissRequest: () -> Unit,
    properties: DialogProperties = DialogProperties(),
    content: @Composable () -> Unit
) {
    // Passes the callback and properties to the Compose Dialog unchanged, so each caller decides
    // which gestures can close it.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = properties,
    ) {
        // The dialog adds no frame or background of its own, so the content must draw its own
        // card.
        content()
    }
}
