package app.mise.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import mise.R

/**
 * Holds no state of its own; every style is rebuilt on each read, so one shared instance serves
 * every caller.
 */
class MiseTypography() {
    val titleExtraLarge: TextStyle
        @Composable
        get() = semibold.copy(
            fontSize = 24.sp,
            letterSpacing = (-0.025f).em,
            lineHeight = 32.sp,
        )

    val titleExtraSmall: TextStyle
        @Composable
        get() = semibold.copy(
            fontSize = 12.sp,
            letterSpacing = (-0.0167f).em,
            lineHeight = 16.sp,
        )

    /**
     * Letter spacing in em scales with font size: -0.03em at 20sp is -0.6sp.
     */
    val titleLarge: TextStyle
        @Composable
        get() = semibold.copy(
            fontSize = 20.sp,
            letterSpacing = (-0.03f).em,
            lineHeight = 28.sp,
        )

    val titleMedium: TextStyle
        @Composable
        get() = semibold.copy(
            fontSize = 16.sp,
            letterSpacing = (-0.025f).em,
            lineHeight = 24.sp,
        )

    /**
     * -0.0143em at 14sp is about -0.2sp, the same as -0.0167em at 12sp in titleExtraSmall.
     */
    val titleSmall: TextStyle
        @Composable
        get() = semibold.copy(
            fontSize = 14.sp,
            letterSpacing = (-0.0143f).em,
            lineHeight = 20.sp,
        )

    val bodyLarge: TextStyle
        @Composable
        get() = regular.copy(
            fontSize = 16.sp,
            letterSpacing = (-0.025f).em,
            lineHeight = 24.sp,
        )

    val bodyMedium: TextStyle
        @Composable
        get() = regular.copy(
            fontSize = 14.sp,
            letterSpacing = (-0.0143f).em,
            lineHeight = 20.sp,
        )

    val bodySmall: TextStyle
        @Composable
        get() = regular.copy(
            fontSize = 12.sp,
            lineHeight = 16.sp,
        )

    val labelLarge: TextStyle
        @Composable
        get() = medium.copy(
            fontSize = 16.sp,
            letterSpacing = (-0.025f).em,
            lineHeight = 24.sp,
        )

    val labelMedium: TextStyle
        @Composable
        get() = medium.copy(
            fontSize = 14.sp,
            letterSpacing = (-0.0143f).em,
            lineHeight = 20.sp,
        )

    val labelSmall: TextStyle
        @Composable
        get() = medium.copy(
            fontSize = 12.sp,
            lineHeight = 16.sp,
        )

    val buttonNormal: TextStyle
        @Composable
        get() = regular.copy(
            fontSize = 16.sp,
            lineHeight = 24.sp,
        )

    val buttonBold: TextStyle
        @Composable
        get() = semibold.copy(
            fontSize = 16.sp,
            lineHeight = 24.sp,
        )
}

/**
 * Each style picks its font file by fontWeight; a weight not listed here is matched to the nearest
 * listed one.
 */
private val fontFamily = FontFamily(
    Font(R.font.ibm_plex_sans_medium, FontWeight.Medium),
    Font(R.font.ibm_plex_sans_regular, FontWeight.Normal),
    Font(R.font.ibm_plex_sans_semibold, FontWeight.SemiBold),
    Font(R.font.ibm_plex_sans_bold, FontWeight.Bold),
)

/**
 * A getter rather than a stored value, because reading AppTheme.appTheme.text needs a composable
 * context, and reading it again on each use keeps the text color in step with the current theme.
 */
val regular: TextStyle
    @Composable
    get() = TextStyle(
        fontWeight = FontWeight.Companion.Normal,
        fontFamily = fontFamily,
        color = AppTheme.appTheme.text
    )

private val medium: TextStyle
    @Composable
    get() = TextStyle(
        fontWeight = FontWeight.Companion.Medium,
        fontFamily = fontFamily,
        color = AppTheme.appTheme.text
    )

private val semibold: TextStyle
    @Composable
    get() = TextStyle(
        fontWeight = FontWeight.Companion.SemiBold,
        fontFamily = fontFamily,
        color = AppTheme.appTheme.text
    )

private val typography = MiseTypography()

val AppTypography: MiseTypography
    get() = typography
