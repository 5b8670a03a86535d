package app.mise.compose

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The app's Compose theme, read by the screens as `AppTheme2.colors.background`,
 * `AppTheme2.typography.body`, ... (also under the names [AppTheme] and [MiseTheme]). What it holds
 * is set by [MiseTheme] for the content it wraps; outside of it the light values apply.
 */
object AppTheme2 {
    val colors: MiseColors
        @Composable @ReadOnlyComposable get() = LocalMiseColors.current

    /** The colours under the name the text styles read them by. */
    val appTheme: MiseColors
        @Composable @ReadOnlyComposable get() = LocalMiseColors.current

    val typography: MiseTypography
        get() = AppTypography

    val spacing: MiseSpacing
        @Composable @ReadOnlyComposable get() = LocalMiseSpacing.current

    val sizes: MiseSizes
        get() = miseSizes

    val shapes: MiseShapes
        get() = miseShapes

    val icons: MiseIcons
        get() = MiseIcons

    /** The drawables of the illustrations and images the screens read from the theme. */
    val illustrations: MiseDrawables
        get() = MiseDrawables

    val images: MiseDrawables
        get() = MiseDrawables

    val drawables: MiseDrawables
        get() = MiseDrawables

    val dimensions: MiseDimensions
        get() = miseDimensions
}

typealias AppTheme = AppTheme2

typealias MiseTheme = AppTheme2

/**
 * Wraps [content] in the app's theme: the dark colours when [darkTheme], else the light ones. The
 * default follows the configuration's night mode, which the app's theme setting decides
 * (`apptheme.AppThemeDelegate` hands it to AppCompat), so light, dark or the system's.
 */
@Composable
fun MiseTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    CompositionLocalProvider(
        LocalMiseColors provides if (darkTheme) darkMiseColors else lightMiseColors,
        LocalMiseSpacing provides MiseSpacing(),
        content = content,
    )
}

private val LocalMiseColors = staticCompositionLocalOf { lightMiseColors }

private val LocalMiseSpacing = staticCompositionLocalOf { MiseSpacing() }

/** The sizes of the buttons and their icons. */
@Immutable
class MiseSizes(
    val sizeXS: Dp = 4.dp,
    val xsSmall: Dp = 20.dp,
    val iconTextPadding: Dp = 8.dp,
    val smallIconSize: Dp = 16.dp,
    val smallIconTextPadding: Dp = 4.dp,
    val buttonMinWidth: Dp = 64.dp,
    val buttonMinHeight: Dp = 48.dp,
    val buttonSmallMinHeight: Dp = 32.dp,
    val buttonPaddingVertical: Dp = 12.dp,
    val buttonPaddingHorizontal: Dp = 16.dp,
)

private val miseSizes = MiseSizes()

/** The shapes of the buttons. */
@Immutable
class MiseShapes(
    val quinary: Shape = RoundedCornerShape(8.dp),
)

private val miseShapes = MiseShapes()
