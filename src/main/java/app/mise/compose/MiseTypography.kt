/*
 * Builds the app's text styles from one IBM Plex Sans family and the current theme's text color,
 * and hands them out through a single shared MiseTypography instance. Three top-level weight bases
 * (regular, medium, semibold) each create a TextStyle with that family and AppTheme.appTheme.text.
 * The class's base styles copy one of those with a size, letter spacing and line height, and the
 * long alias list returns those base styles under the names screens use. Every style getter is
 * @Composable and builds a fresh TextStyle on each read, so the color is taken from the theme at
 * the moment a composable asks. Callers reach everything through AppTypography.
 */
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
 * Holds no fields, only computed getters, so one shared instance serves every caller and nothing
 * in it can go stale when the theme changes.
 */
class MiseTypography() {
    /**
     * Letter spacing is in em, so it scales with font size: -0.025em at 24sp gives about -0.6sp of
     * tracking.
     */
    val titleExtraLarge: TextStyle
        @Composable
        get() = semibold.copy(
            fontSize = 24.sp,
            letterSpacing = (-0.025f).em,
            lineHeight = 32.sp,
        )

    /**
     * -0.0167em at 12sp works out to about -0.2sp, the same absolute tracking titleSmall gets from
     * -0.0143em at 14sp.
     */
    val titleExtraSmall: TextStyle
        @Composable
        get() = semibold.copy(
            fontSize = 12.sp,
            letterSpacing = (-0.0167f).em,
            lineHeight = 16.sp,
        )

    /**
     * Line height runs 8sp above font size here (20sp to 28sp), and the same offset holds for each
     * title size from 16sp up.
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

    val titleSmall: TextStyle
        @Composable
        get() = semibold.copy(
            fontSize = 14.sp,
            letterSpacing = (-0.0143f).em,
            lineHeight = 20.sp,
        )

    /**
     * The getter must name app.mise.compose.regular in full. An unqualified regular resolves to
     * the class member further down, which returns bodyLarge, so this getter would call itself
     * until the stack overflows.
     */
    val bodyLarge: TextStyle
        @Composable
        get() = app.mise.compose.regular.copy(
            fontSize = 16.sp,
            letterSpacing = (-0.025f).em,
            lineHeight = 24.sp,
        )

    val bodyMedium: TextStyle
        @Composable
        get() = app.mise.compose.regular.copy(
            fontSize = 14.sp,
            letterSpacing = (-0.0143f).em,
            lineHeight = 20.sp,
        )

    /**
     * Without a letterSpacing argument, copy keeps the base style's value, which the regular base
     * leaves unset, so small text gets the font's default tracking.
     */
    val bodySmall: TextStyle
        @Composable
        get() = app.mise.compose.regular.copy(
            fontSize = 12.sp,
            lineHeight = 16.sp,
        )

    /**
     * Same metrics as bodyLarge; only the medium weight differs.
     */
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

    /**
     * buttonNormal and buttonBold share size and line height and differ only in weight (Normal vs
     * SemiBold).
     */
    val buttonNormal: TextStyle
        @Composable
        get() = app.mise.compose.regular.copy(
            fontSize = 16.sp,
            lineHeight = 24.sp,
        )

    val buttonBold: TextStyle
        @Composable
        get() = semibold.copy(
            fontSize = 16.sp,
            lineHeight = 24.sp,
        )

    // The names the screens read, each one of the styles above.
    val h1: TextStyle @Composable get() = titleExtraLarge
    val displayMedium: TextStyle @Composable get() = titleExtraLarge
    val headline: TextStyle @Composable get() = titleExtraLarge
    val headline3: TextStyle @Composable get() = titleExtraLarge
    val ingredientHeadline: TextStyle @Composable get() = titleSmall
    val headlineLSemiBold: TextStyle @Composable get() = titleExtraLarge
    val screenTitle: TextStyle @Composable get() = titleExtraLarge
    val heading: TextStyle @Composable get() = titleLarge
    val headingText: TextStyle @Composable get() = titleLarge
    val headerTitle: TextStyle @Composable get() = titleLarge
    val h6: TextStyle @Composable get() = titleLarge
    val title: TextStyle @Composable get() = titleMedium
    val titleStyle: TextStyle @Composable get() = titleMedium
    val titleText: TextStyle @Composable get() = titleMedium
    val sectionTitle: TextStyle @Composable get() = titleMedium
    val cardTitle: TextStyle @Composable get() = titleMedium
    val subhead: TextStyle @Composable get() = titleMedium
    val headingSmall: TextStyle @Composable get() = titleMedium
    val toolbarTitle: TextStyle @Composable get() = titleMedium
    val topBarTitle: TextStyle @Composable get() = titleMedium
    val headerText: TextStyle @Composable get() = titleMedium
    /**
     * These semibold 14sp names resolve to titleSmall, not to the medium-weight label styles.
     */
    val labelStrong: TextStyle @Composable get() = titleSmall
    val userName: TextStyle @Composable get() = titleSmall
    val usernameText: TextStyle @Composable get() = titleSmall
    val highlighted: TextStyle @Composable get() = titleSmall
    val premiumLabel: TextStyle @Composable get() = titleExtraSmall
    val body1: TextStyle @Composable get() = bodyLarge
    val base: TextStyle @Composable get() = bodyLarge
    val inputText: TextStyle @Composable get() = bodyLarge
    val textM: TextStyle @Composable get() = bodyLarge
    val bodyM: TextStyle @Composable get() = bodyLarge
    // the styles above are built on the file's top-level regular, which this alias hides inside the class
    val regular: TextStyle @Composable get() = bodyLarge
    val body: TextStyle @Composable get() = bodyMedium
    val bodyText: TextStyle @Composable get() = bodyMedium
    val bodyStyle: TextStyle @Composable get() = bodyMedium
    val body2: TextStyle @Composable get() = bodyMedium
    val bodyRegular: TextStyle @Composable get() = bodyMedium
    val menuItem: TextStyle @Composable get() = bodyMedium
    val menuItemText: TextStyle @Composable get() = bodyMedium
    val cardText: TextStyle @Composable get() = bodyMedium
    val subtitle: TextStyle @Composable get() = bodyMedium
    val subtitleStyle: TextStyle @Composable get() = bodyMedium
    val translationBanner: TextStyle @Composable get() = bodyMedium
    val caption: TextStyle @Composable get() = bodySmall
    val metaText: TextStyle @Composable get() = bodySmall
    val smallText: TextStyle @Composable get() = bodySmall
    val smallTextRegular: TextStyle @Composable get() = bodySmall
    val textXs: TextStyle @Composable get() = bodySmall
    val fontSize12: TextStyle @Composable get() = bodySmall
    val fontSize10: TextStyle @Composable get() = bodySmall
    val handleText: TextStyle @Composable get() = bodySmall
    val userHandle: TextStyle @Composable get() = bodySmall
    val cardSubtitle: TextStyle @Composable get() = bodySmall
    /**
     * These label aliases all resolve to labelMedium: medium weight, 14sp on 20sp.
     */
    val label: TextStyle @Composable get() = labelMedium
    val itemLabel: TextStyle @Composable get() = labelMedium
    val tagLabel: TextStyle @Composable get() = labelMedium
    val reactionLabel: TextStyle @Composable get() = labelMedium
    val reactedReactionLabel: TextStyle @Composable get() = labelMedium
    val sm: TextStyle @Composable get() = labelMedium
    val xs: TextStyle @Composable get() = labelSmall
    /**
     * Both button aliases resolve to the semibold buttonBold.
     */
    val button: TextStyle @Composable get() = buttonBold
    val action: TextStyle @Composable get() = buttonBold
}

/**
 * Compose picks the face whose declared weight matches a style's fontWeight, so the Medium, Normal
 * and SemiBold bases each get their own font resource.
 */
private val fontFamily = FontFamily(
    Font(R.font.ibm_plex_sans_medium, FontWeight.Medium),
    Font(R.font.ibm_plex_sans_regular, FontWeight.Normal),
    Font(R.font.ibm_plex_sans_semibold, FontWeight.SemiBold),
    Font(R.font.ibm_plex_sans_bold, FontWeight.Bold),
)

/**
 * Public, unlike medium and semibold, so code outside this file can read it. The theme color is
 * read inside the composable getter, so it reflects whichever theme is current during composition.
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

/**
 * Created once when the file's top-level properties initialise. AppTypography returns this same
 * instance on every read.
 */
private val typography = MiseTypography()

val AppTypography: MiseTypography
    get() = typography
