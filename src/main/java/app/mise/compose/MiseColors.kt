/*
 * Every property after the constructor is a getter that returns one of the seventeen colour roles,
 * so an alias has no field of its own and always matches its role in the same instance. Changing a
 * role's value in lightMiseColors or darkMiseColors therefore recolours every alias grouped under
 * it, while moving one screen to another role means repointing only that alias's getter. MiseTheme
 * picks one of the two instances by darkTheme, and the theme's colour lookup falls back to the
 * light one outside it. The constructor has no defaults, so each instance must give every role.
 */
package app.mise.compose

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * The colours of the app's Compose theme: a few roles, each with its light and dark value
 * ([lightMiseColors], [darkMiseColors]), and the names the screens read, each standing for one role.
 */
@Immutable
class MiseColors(
    val surface: Color,
    val surfaceVariant: Color,
    val inverseSurface: Color,
    val inverseText: Color,
    val textPrimary: Color,
    val textSecondary: Color,
    val textTertiary: Color,
    val disabled: Color,
    val outline: Color,
    val accent: Color,
    val accentContainer: Color,
    val onAccent: Color,
    val ripple: Color,
    val scrim: Color,
    val error: Color,
    val success: Color,
    val premium: Color,
    val isDark: Boolean,
) {
    /**
     * Page, bar, sheet and dialog backgrounds: white in light, 0xFF0F0F0F in dark, the same value
     * the light theme uses for textPrimary.
     */
    val appBarBackground: Color get() = surface
    val background: Color get() = surface
    val backgroundColor: Color get() = surface
    val backgroundDefault: Color get() = surface
    val backgroundElevated: Color get() = surface
    val backgroundPrimary: Color get() = surface
    val backgroundSurface: Color get() = surface
    val bg: Color get() = surface
    val bottomSheetBackground: Color get() = surface
    val dialogBackground: Color get() = surface
    val rankingBackground: Color get() = surface
    val refreshIndicatorBackground: Color get() = surface
    val screenBackground: Color get() = surface
    val navBarBackground: Color get() = surface
    val surfaceBackground: Color get() = surface
    val surfaceElevated: Color get() = surface
    val topBarBackground: Color get() = surface
    val v_white: Color get() = surface

    /**
     * Cards, fields, chips and placeholders sit one step off the page: 0xFFF8F6F2 in light,
     * 0xFF242424 in dark. placeHolder and placeholder differ only in case and return the same
     * colour.
     */
    val addReactionChipBackground: Color get() = surfaceVariant
    val backgroundImagePlaceholder: Color get() = surfaceVariant
    val backgroundSecondary: Color get() = surfaceVariant
    val backgroundUserMessage: Color get() = surfaceVariant
    val cardBackground: Color get() = surfaceVariant
    val dropdownBackground: Color get() = surfaceVariant
    val fieldBackground: Color get() = surfaceVariant
    val headerBackground: Color get() = surfaceVariant
    val imageBackground: Color get() = surfaceVariant
    val inputBackground: Color get() = surfaceVariant
    val lockedIconBackground: Color get() = surfaceVariant
    val menuBackground: Color get() = surfaceVariant
    val placeHolder: Color get() = surfaceVariant
    val placeholder: Color get() = surfaceVariant
    val placeholderBackground: Color get() = surfaceVariant
    val reactionChipBackground: Color get() = surfaceVariant
    val surfaceContainer: Color get() = surfaceVariant
    val surfaceSecondary: Color get() = surfaceVariant
    val tabRowBackground: Color get() = surfaceVariant

    /**
     * Surfaces that invert the theme, such as tooltips: dark 0xFF242424 on a light page, light
     * 0xFFF4F1EC on a dark one.
     */
    val balloonBackground: Color get() = inverseSurface
    val darkBackground: Color get() = inverseSurface
    val tooltipBackground: Color get() = inverseSurface
    val NU0900: Color get() = inverseSurface

    /**
     * Text and icons on the inverted surfaces above, so it flips with them: white in light,
     * 0xFF0F0F0F in dark.
     */
    val tooltipContent: Color get() = inverseText
    val tooltipIconColor: Color get() = inverseText

    /**
     * The default for text and icons on surface and surfaceVariant, including the onBackground and
     * onSurface names Material components use.
     */
    val actionButtonContent: Color get() = textPrimary
    val actionIconColor: Color get() = textPrimary
    val addReactionIcon: Color get() = textPrimary
    val bodyTextColor: Color get() = textPrimary
    val ingredientText: Color get() = textPrimary
    val textColor: Color get() = textPrimary
    val bottomSheetContent: Color get() = textPrimary
    val content: Color get() = textPrimary
    val contentColor: Color get() = textPrimary
    val contentPrimary: Color get() = textPrimary
    val dialogText: Color get() = textPrimary
    val icon: Color get() = textPrimary
    val iconColor: Color get() = textPrimary
    val iconDefault: Color get() = textPrimary
    val iconPrimary: Color get() = textPrimary
    val iconTint: Color get() = textPrimary
    val labelText: Color get() = textPrimary
    val lockedIconTint: Color get() = textPrimary
    val menuActionTint: Color get() = textPrimary
    val navigationButtonContent: Color get() = textPrimary
    val navigationIcon: Color get() = textPrimary
    val navigationIconColor: Color get() = textPrimary
    val navigationIconTint: Color get() = textPrimary
    val onBackground: Color get() = textPrimary
    val onSurface: Color get() = textPrimary
    val primaryText: Color get() = textPrimary
    val quinaryText: Color get() = textPrimary
    val reactedReactionChipText: Color get() = textPrimary
    val reactionChipText: Color get() = textPrimary
    val tagContent: Color get() = textPrimary
    val tertiaryButtonContent: Color get() = textPrimary
    val text: Color get() = textPrimary
    val uiControlTint: Color get() = textPrimary
    val titleIcon: Color get() = textPrimary
    val translationBannerIcon: Color get() = textPrimary

    /**
     * Secondary text. secondary here is this grey text role, not an accent, so anything reading it
     * as a brand secondary colour gets 0xFF585858 in light.
     */
    val cardSubtitleText: Color get() = textSecondary
    val contentSecondary: Color get() = textSecondary
    val dialogNegativeContent: Color get() = textSecondary
    val neutralShade400: Color get() = textSecondary
    val onSurfaceSecondary: Color get() = textSecondary
    val onSurfaceVariant: Color get() = textSecondary
    val secondary: Color get() = textSecondary
    val secondaryContent: Color get() = textSecondary
    val secondaryText: Color get() = textSecondary
    val subtleText: Color get() = textSecondary
    val titleEndColor: Color get() = textSecondary
    val v_gray: Color get() = textSecondary

    /**
     * Hints, placeholders and muted text, 0xFF939290 in light and 0xFF767676 in dark.
     */
    val arrowTint: Color get() = textTertiary
    val hint: Color get() = textTertiary
    val trivialText: Color get() = textTertiary
    val hintText: Color get() = textTertiary
    val iconSecondary: Color get() = textTertiary
    val lowContrastText: Color get() = textTertiary
    val mutedText: Color get() = textTertiary
    val placeholderIcon: Color get() = textTertiary
    val placeholderText: Color get() = textTertiary
    val tertiaryText: Color get() = textTertiary
    val textHint: Color get() = textTertiary
    val textSubdued: Color get() = textTertiary
    val v_neutral_low: Color get() = textTertiary

    /**
     * Content of disabled controls; ButtonPrimary and ButtonSpecial also use this role as their
     * disabled container.
     */
    val dialogNegativeDisabledContent: Color get() = disabled
    val dialogPositiveDisabledContent: Color get() = disabled
    val disabledActionIconColor: Color get() = disabled
    val disabledContent: Color get() = disabled
    val iconDisabled: Color get() = disabled
    val onSurfaceDisabled: Color get() = disabled
    val tertiaryButtonDisabledContent: Color get() = disabled

    /**
     * Borders, dividers and unselected indicators. In dark, outline, disabled and accentContainer
     * all hold 0xFF4A4A4A, so those three read alike there though they differ in light.
     */
    val border: Color get() = outline
    val borderStrong: Color get() = outline
    val borderSubtle: Color get() = outline
    val divider: Color get() = outline
    val dividerColor: Color get() = outline
    val fieldBorder: Color get() = outline
    val indicatorUnselected: Color get() = outline
    val ringBackground: Color get() = outline
    val tabUnselected: Color get() = outline
    val tertiaryButtonBorder: Color get() = outline
    val tertiaryButtonDisabledBorder: Color get() = outline

    /**
     * The brand accent, 0xFFFF9933 in light and 0xFFFDA645 in dark; primary is one of its aliases,
     * so ButtonPrimary's container is this colour.
     */
    val bookmarkColor: Color get() = accent
    val checkIconTint: Color get() = accent
    val ctaPrimary: Color get() = accent
    val cursor: Color get() = accent
    val dialogPositiveContent: Color get() = accent
    val focusedOutline: Color get() = accent
    val highlightText: Color get() = accent
    val highlightedText: Color get() = accent
    val iconActive: Color get() = accent
    val indicatorSelected: Color get() = accent
    val ink: Color get() = accent
    val link: Color get() = accent
    val linkText: Color get() = accent
    val primary: Color get() = accent
    val primaryContent: Color get() = accent
    val progressIndicator: Color get() = accent
    val refreshIndicatorContent: Color get() = accent
    val selectedContent: Color get() = accent
    val share: Color get() = accent
    val snackbarActionColor: Color get() = accent
    val tabIndicator: Color get() = accent
    val tabSelected: Color get() = accent
    val textCursor: Color get() = accent
    val titleStartColor: Color get() = accent
    val particleColor: Color get() = accent

    /**
     * Tinted backgrounds for badges, tags and highlights: pale 0xFFFDF1E2 in light but the neutral
     * grey 0xFF4A4A4A in dark.
     */
    val backgroundAccent: Color get() = accentContainer
    val backgroundHighlight: Color get() = accentContainer
    val badgeBackground: Color get() = accentContainer
    val highlight: Color get() = accentContainer
    val labelBackground: Color get() = accentContainer
    val primaryContainer: Color get() = accentContainer
    val privateLabelBackground: Color get() = accentContainer
    val reactedReactionChipBackground: Color get() = accentContainer
    val tagBackground: Color get() = accentContainer
    val translationBannerBackground: Color get() = accentContainer

    /**
     * Content drawn on accent, premium or images; white in both themes, as is onPrimary.
     */
    val imageActionIcon: Color get() = onAccent
    val onFreeTrial: Color get() = onAccent
    val onPrimary: Color get() = onAccent
    val onPrivateLabel: Color get() = onAccent
    val textOnImage: Color get() = onAccent
    val textOnPrimary: Color get() = onAccent

    /**
     * Pressed-state overlays. The role is black at alpha 0x29, 41 of 255 or about 16%, in light,
     * and white at the same alpha in dark.
     */
    val quinaryPressed: Color get() = ripple
    val tertiaryButtonRipple: Color get() = ripple

    /**
     * Destructive actions and error images: 0xFFDB2F32 in light, the lighter 0xFFED7677 in dark.
     */
    val destructiveContent: Color get() = error
    val errorImageTint: Color get() = error

    /**
     * Positive feedback: 0xFF6F9F00 in light, 0xFFA0C255 in dark.
     */
    val feedbackSuccess: Color get() = success

    /**
     * Premium marks, labels, rings and borders; ButtonSpecial fills its container with this role.
     * scrim and isDark have no aliases and are read by their own names.
     */
    val freeTrial: Color get() = premium
    val iconPremium: Color get() = premium
    val lorvibexBorder: Color get() = premium
    val premiumBorder: Color get() = premium
    val premiumIcon: Color get() = premium
    val premiumLabelIcon: Color get() = premium
    val premiumLabelText: Color get() = premium
    val premiumRing: Color get() = premium
}

/**
 * The light set, also the fallback when no MiseTheme is above. Colours are ARGB, so scrim
 * 0x66000000 is black at 102 of 255, about 40% opaque.
 */
val lightMiseColors = MiseColors(
    surface = Color(0xFFFFFFFF),
    surfaceVariant = Color(0xFFF8F6F2),
    inverseSurface = Color(0xFF242424),
    inverseText = Color(0xFFFFFFFF),
    textPrimary = Color(0xFF0F0F0F),
    textSecondary = Color(0xFF585858),
    textTertiary = Color(0xFF939290),
    disabled = Color(0xFFCECECD),
    outline = Color(0xFFECEBE9),
    accent = Color(0xFFFF9933),
    accentContainer = Color(0xFFFDF1E2),
    onAccent = Color(0xFFFFFFFF),
    ripple = Color(0x29000000),
    scrim = Color(0x66000000),
    error = Color(0xFFDB2F32),
    success = Color(0xFF6F9F00),
    premium = Color(0xFFCB9A17),
    isDark = false,
)

/**
 * The dark set MiseTheme provides when darkTheme is true. scrim is the same 40% black as in light,
 * and onAccent stays white, so content on the accent keeps its colour across themes.
 */
val darkMiseColors = MiseColors(
    surface = Color(0xFF0F0F0F),
    surfaceVariant = Color(0xFF242424),
    inverseSurface = Color(0xFFF4F1EC),
    inverseText = Color(0xFF0F0F0F),
    textPrimary = Color(0xFFF8F6F2),
    textSecondary = Color(0xFFCECECD),
    textTertiary = Color(0xFF767676),
    disabled = Color(0xFF4A4A4A),
    outline = Color(0xFF4A4A4A),
    accent = Color(0xFFFDA645),
    accentContainer = Color(0xFF4A4A4A),
    onAccent = Color(0xFFFFFFFF),
    ripple = Color(0x29FFFFFF),
    scrim = Color(0x66000000),
    error = Color(0xFFED7677),
    success = Color(0xFFA0C255),
    premium = Color(0xFFE9B83F),
    isDark = true,
)
