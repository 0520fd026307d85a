/*
 * Supplies the app's palette, typography and shapes to Compose through static composition locals
 * and offers readers for them. The DrasaviaTheme function picks the dark or light palette and
 * installs all three locals around its content. The DrasaviaTheme object, the free functions and
 * ThemeTokens then read whatever the nearest enclosing provider set. AppTheme and ComicoTheme
 * forward to that same function and the typealiases name the same object, so every name shares one
 * set of locals.
 */
package io.drasavia.ui.compose.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity

private val LightColors = DrasaviaColors(
    bgBase = Color(0xFFFFFFFF),
    gray010 = Color(0xFF212529),
    gray020 = Color(0xFF495057),
    gray030 = Color(0xFF868E96),
    gray040 = Color(0xFFADB5BD),
    gray050 = Color(0xFFCED4DA),
    gray060 = Color(0xFFDEE2E6),
    gray070 = Color(0xFFF1F3F5),
    gray080 = Color(0xFFF8F9FA),
    primary = Color(0xFFF40000),
    bgElevated01 = Color(0xFFFFFFFF),
    azure = Color(0xFF1877F2),
    redGradient = listOf(Color(0xFFF40000), Color(0xFFFF0055))
)

private val DarkColors = DrasaviaColors(
    bgBase = Color(0xFF151519),
    gray010 = Color(0xFFF3F3F3),
    gray020 = Color(0xFFC3C9D1),
    gray030 = Color(0xFF9298A0),
    gray040 = Color(0xFF757B82),
    gray050 = Color(0xFF54585E),
    gray060 = Color(0xFF383A3F),
    gray070 = Color(0xFF2C2C31),
    gray080 = Color(0xFF222226),
    primary = Color(0xFFF52626),
    bgElevated01 = Color(0xFF222226),
    azure = Color(0xFF51B2FF),
    redGradient = listOf(Color(0xFFFE2323), Color(0xFFFF226C))
)

/**
 * Default used when no DrasaviaTheme encloses the caller: every palette color is Color.Unspecified,
 * so colors read outside the theme are unspecified instead of an error.
 */
val LocalDrasaviaColors = staticCompositionLocalOf {
    DrasaviaColors(
        bgBase = Color.Unspecified,
        gray010 = Color.Unspecified,
        gray020 = Color.Unspecified,
        gray030 = Color.Unspecified,
        gray040 = Color.Unspecified,
        gray050 = Color.Unspecified,
        gray060 = Color.Unspecified,
        gray070 = Color.Unspecified,
        gray080 = Color.Unspecified,
        primary = Color.Unspecified,
        bgElevated01 = Color.Unspecified,
        azure = Color.Unspecified,
        redGradient = listOf(Color.Unspecified, Color.Unspecified)
    )
}

/**
 * Without an enclosing theme, readers get a default DrasaviaTypography instead of an error.
 */
val LocalDrasaviaTypography = staticCompositionLocalOf { DrasaviaTypography() }

val LocalDrasaviaShape = staticCompositionLocalOf { DrasaviaShape() }
@Composable
fun DrasaviaTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    // With the default argument the palette follows the system dark-mode setting.
    val colors = if (darkTheme) DarkColors else LightColors
    // Static locals do not track individual readers, so providing a different value recomposes the
    // whole content; a new typography and shape instance is created on each call.
    CompositionLocalProvider(
        LocalDrasaviaColors provides colors,
        LocalDrasaviaTypography provides DrasaviaTypography(),
        LocalDrasaviaShape provides DrasaviaShape(),
        content = content
    )
}

@Composable
fun AppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) = DrasaviaTheme(darkTheme, content)

@Composable
fun ComicoTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) = DrasaviaTheme(darkTheme, content)

object DrasaviaTheme {
    val colors: DrasaviaColors
        @Composable
        @ReadOnlyComposable
        get() = LocalDrasaviaColors.current

    val typography: DrasaviaTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalDrasaviaTypography.current

    val shapes: DrasaviaShape
        @Composable
        @ReadOnlyComposable
        get() = LocalDrasaviaShape.current

    val materialTypography: Typography
        @Composable
        @ReadOnlyComposable
        get() = MaterialTheme.typography

    // This getter is not composable and returns the companion itself, so it carries no density;
    // currentTypography builds a density-specific instance instead.
    val textStyles: DrasaviaTypography2.Companion
        get() = DrasaviaTypography2

    @Composable
    @ReadOnlyComposable
    fun colors(): DrasaviaColors = LocalDrasaviaColors.current

    @Composable
    @ReadOnlyComposable
    fun typography(): DrasaviaTypography = LocalDrasaviaTypography.current
}

typealias AppTheme = DrasaviaTheme

typealias ComicoTheme = DrasaviaTheme

@OptIn(InternalComposeApi::class)
object ThemeTokens {
    /**
     * Reads the local directly from a Composer, for code that holds one but is not itself a
     * composable; consume needs the InternalComposeApi opt-in on the object.
     */
    fun colors(composer: Composer): DrasaviaColors = composer.consume(LocalDrasaviaColors)

    fun typography(composer: Composer): DrasaviaTypography = composer.consume(LocalDrasaviaTypography)
}

@Composable
@ReadOnlyComposable
fun appColors(): DrasaviaColors = LocalDrasaviaColors.current

@Composable
@ReadOnlyComposable
fun appTypography(): DrasaviaTypography = LocalDrasaviaTypography.current

/**
 * Builds a new DrasaviaTypography2 from LocalDensity on every call, so the result depends on the
 * density in effect where it is called.
 */
@Composable
@ReadOnlyComposable
fun currentTypography(): DrasaviaTypography2 = DrasaviaTypography2.of(LocalDensity.current)
