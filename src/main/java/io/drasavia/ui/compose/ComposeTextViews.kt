/*
 * Compose helpers that render short text in several styles: single-line labels, coloured
 * substrings through AnnotatedString spans, an icon beside a label, outlined text drawn with
 * native Android paints, labels on a padded rounded background, and text that starts with an
 * inline image. Plain Int sizes are turned into dp, sp or pixels at each call site. The
 * highlighting helpers style only the first occurrence of each substring they search for.
 * TextViewStartWithIcon is the only helper that keeps state: it remembers the measured icon size
 * between recompositions so that the inline placeholder can be sized.
 */
package io.drasavia.ui.compose

import android.graphics.Rect
import android.graphics.Typeface
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.drasavia.R
import io.drasavia.library.extensions.toPx
import io.drasavia.utils.compose.dp

@Composable
fun CenteredTextField(
    text: String,
    textSize: Int = 14,
    height: Int? = null,
    color: Color = colorResource(id = R.color.black_light),
    bold: Boolean = false
) {
    // A null height lets the box fill all the height its parent allows. Otherwise the box is fixed
    // at that many dp, and the text is centred inside it either way.
    val modifier = if (height == null) Modifier.fillMaxHeight() else Modifier.height(height.dp)
    Box(
            modifier = modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
    ) {
        // With maxLines 1, a long label is cut off with an ellipsis and never wraps onto a second
        // line.
        Text(
                modifier = Modifier.wrapContentSize(),
                text = text,
                color = color,
                fontSize = dp(textSize),
                fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
        )
    }
}

@Composable
fun HighlightText(
    text: String,
    color: Color,
    modifier: Modifier = Modifier,
    style: TextStyle =
            TextStyle(
                    color = colorResource(id = R.color.black2),
                    fontSize = 13.sp,
                    lineHeight = 20.sp
            ),
    vararg formatText: Pair<String, Color>
) {
    val annotatedText =
            buildAnnotatedString {
                append(text)

                for ((str, strColor) in formatText) {
                    // indexOf finds only the first match, so later repeats of the same substring
                    // stay unstyled. A missing substring returns -1 and is skipped. An empty
                    // substring matches at 0 and adds a zero-length span, which has no visible
                    // effect.
                    val startIndex = text.indexOf(str)
                    if (startIndex >= 0) {
                        // Span indices refer to the plain text appended above. For example, "Pay 5
                        // now" with the pair "5" gives start 4 and end 5.
                        addStyle(
                                SpanStyle(strColor),
                                start = startIndex,
                                end = startIndex + str.length
                        )
                    }
                }
            }

    // The explicit color argument takes precedence over the colour in style, so the default
    // style's colour is never shown. Text outside the spans uses color, and each span keeps its
    // own colour.
    Text(annotatedText, modifier = modifier, color = color, style = style)
}

/**
 * 单行居中文本显示
 */
@Composable
fun IconWithSingleTextView(
    text: String,
    @DrawableRes iconRes: Int?,
    size: Int = 14,
    @ColorRes colorRes: Int = R.color.black_light
) {
    // The 2dp gap is used only when the icon is present. A text-only row adds no spacing.
    Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        if (iconRes != null) {
            // The icon height uses the same number as the font size, but in dp rather than sp. Its
            // width follows from the image's aspect ratio.
            Image(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier
                        .height(size.dp)
                        .wrapContentWidth()
            )
        }
        Text(
                text = text,
                color = colorResource(id = colorRes),
                fontSize = size.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
        )
    }
}

@Composable
fun OutlineTextView(
    text: String,
    textSize: Int = 14,
    filledColor: Color = Color.White,
    strokeColor: Color = Color.Gray,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier.wrapContentSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The stroke paint draws only the outline of the glyphs. It uses the same bold-italic
        // typeface and size as the fill paint, so the two layers line up glyph for glyph.
        val stroke = Paint().asFrameworkPaint().apply {
            isAntiAlias = true
            style = android.graphics.Paint.Style.STROKE
            // Native Paint works in pixels, so the Int size is converted with toPx rather than
            // passed as sp.
            this.textSize = textSize.toPx.toFloat()
            color = strokeColor.toArgb()
            typeface = Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD_ITALIC)
            strokeWidth = 3.toPx.toFloat()
            strokeMiter = 5f
            strokeJoin = android.graphics.Paint.Join.ROUND
        }

        // The fill paint carries only the fill colour. It has no stroke width, so its glyph shapes
        // are smaller than the outline's.
        val fill = Paint().asFrameworkPaint().apply {
            isAntiAlias = true
            style = android.graphics.Paint.Style.FILL
            this.textSize = textSize.toPx.toFloat()
            color = filledColor.toArgb()
            typeface = Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD_ITALIC)
        }

        // The canvas must be sized by hand because native drawText adds nothing to Compose layout.
        // The width is the measured stroke text plus one stroke width. The height is the text
        // size, plus the descent below the baseline, plus one stroke width.
        val canvasSize = with(LocalDensity.current) {
            DpSize(
                (stroke.measureText(text) + stroke.strokeWidth).toDp(),
                (fill.textSize + fill.descent() + stroke.strokeWidth).toDp()
            )
        }
        // Canvas 使用文本测量尺寸
        Canvas(
            modifier = Modifier.size(canvasSize),
            onDraw = {
                // outline first, then the filled text on top of it
                drawIntoCanvas { canvas ->
                    canvas.nativeCanvas.drawText(text, 0f, fill.textSize, stroke)
                    // Both passes use the baseline y = fill.textSize, which leaves room above for
                    // the glyphs' ascent and room below for the descent counted in canvasSize.
                    canvas.nativeCanvas.drawText(text, 0f, fill.textSize, fill)
                }
            }
        )
    }
}

@Composable
fun TextFieldView(
    text: String,
    textSize: Int = 14,
    modifier: Modifier = Modifier.wrapContentSize(),
    color: Color = colorResource(id = R.color.black_light),
    maxLines: Int = 1,
    bold: Boolean = false,
    textAlign: TextAlign? = null
) {
    // A null textAlign leaves alignment to Text's own default. The caller's modifier replaces the
    // wrapContentSize default entirely.
    Text(
            text = text,
            modifier = modifier,
            color = color,
            fontSize = dp(textSize),
            fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal,
            textAlign = textAlign,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines
)
}

@Composable
fun TextFieldViewWithBox(
    text: String,
    textSize: Int = 14,
    color: Color = Color.White,
    boxColor: Color = Color.Gray,
    boxPadding: Rect = Rect( 0,0,0,0),
    boxOffset: Rect = Rect( 0,0,0,0),
    boxCorner: Int = 0,
    boxFillWidth: Boolean = false,
    bold: Boolean = false,
    maxLines: Int = 1,
    onClick: (() -> Unit)? = null
) {
    // boxFillWidth chooses between a background that stretches across the full width and one that
    // hugs the text.
    var modifier = if (boxFillWidth) {
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    } else {
        Modifier.wrapContentSize()
    }
    if (onClick != null) {
        // clickable is applied before the padding, so the clickable area also covers the boxOffset
        // margin, not only the coloured box.
        modifier = modifier.clickable { onClick() }
    }
    // Modifier order matters here. The first padding acts as an outer margin taken from boxOffset.
    // The background is then drawn inside that margin, and boxPadding adds inner spacing between
    // the background edge and the text. Each Rect field is used as a dp inset, so Rect(4, 0, 4, 0)
    // gives 4dp on both sides.
    Text(
            text = text,
            modifier = modifier
                .padding(start = boxOffset.left.dp, top = boxOffset.top.dp,
                    end = boxOffset.right.dp, bottom = boxOffset.bottom.dp)
                .background(
                        color = boxColor,
                        RoundedCornerShape(boxCorner.dp)
                )
                .padding(start = boxPadding.left.dp, top = boxPadding.top.dp,
                    end = boxPadding.right.dp, bottom = boxPadding.bottom.dp),
            color = color,
            fontSize = dp(textSize),
            fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines
    )
}

@Composable
fun TextViewStartWithIcon(
    @DrawableRes iconRes: Int? = null,
    text: String = "",
    size: Int = 14,
    maxLines: Int = 1,
    spacing: Int = size + 4,
    color: Color = colorResource(id = R.color.black_light),
    annotatedText: AnnotatedString = AnnotatedString(text),
) {
    // Nothing is rendered when the text is empty, even if an icon is given. A caller-supplied
    // annotatedText replaces text entirely.
    if (annotatedText.text.isEmpty()) {
        return
    }

    // The map stays empty until the icon has been measured, so early frames show the text without
    // the icon.
    var inlineContentMap: Map<String, InlineTextContent> = mapOf()
    val textWithAnnotations = buildAnnotatedString {
        if (iconRes != null) {
            // The size starts at Zero and is set once the probe Image below reports its layout
            // size. This triggers a recomposition that builds the placeholder.
            var iconSize: IntSize by remember { mutableStateOf(IntSize.Zero) }
            // measure the icon once so the inline placeholder can keep its aspect ratio
            if (iconSize.width == 0) {
                // This probe Image is emitted only while the width is still 0, and it disappears
                // once the size is known.
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = "",
                    modifier = Modifier
                        .onGloballyPositioned { iconSize = it.size }
                )
            }
            if (iconSize.width > 0) {
                // The width is scaled to the text size with integer division, plus 2 for a small
                // gap. For example, a 48x32 icon at size 14 gives 48*14/32 = 21, plus 2 = 23sp.
                val iconWidth = iconSize.width * size / iconSize.height + 2
                inlineContentMap = mapOf(
                    "inlineImage" to InlineTextContent(
                        Placeholder(
                            width = iconWidth.sp,
                            height = size.sp,
                            placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
                        )
                    ) {
                        Image(
                            painter = painterResource(iconRes),
                            contentDescription = ""
                        )
                    }
                )
                // The key must match the map entry above. The single space is the alternate text
                // that the placeholder stands for in the string.
                appendInlineContent("inlineImage", " ")
            }
        }
        // The colour and size are applied over the whole caption, so plain text and annotated text
        // render alike.
        withStyle(SpanStyle(color = color, fontSize = size.sp)) {
            append(annotatedText)
        }
    }
    // lineHeight defaults to size + 4, so size 14 gives 18sp lines. This keeps the centred
    // placeholder from crowding the lines.
    Text(
        textWithAnnotations,
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis,
        inlineContent = inlineContentMap,
        lineHeight = spacing.sp,
        color = color,
        fontSize = size.sp,
        modifier = Modifier.padding(0.dp)
    )
}

@Composable
fun highlightColorSubstring(mainText: String, emphasisText: String, @ColorRes colorRes: Int = R.color.black2): AnnotatedString {
    // The whole text is first coloured gray_dark, and then the first match is recoloured with
    // colorRes. For example, "Total: 12 items" with "12" recolours indices 7 to 9.
    return buildAnnotatedString {
        withStyle(style = SpanStyle(color = colorResource(id = R.color.gray_dark))) {
            append(mainText)
        }

        val startIndex = mainText.indexOf(emphasisText)
        // When emphasisText is not found, the whole string stays gray.
        if (startIndex >= 0) {
            addStyle(
                SpanStyle(color = colorResource(id = colorRes)),
                start = startIndex,
                end = startIndex + emphasisText.length
            )
        }
    }
}
