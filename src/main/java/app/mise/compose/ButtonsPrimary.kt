/*
 * Each button here is a thin call into MiseButton that fixes its container and content colours,
 * the bold button text style and a ripple colour from MiseTheme.colors, passing text, icon,
 * enabled and onClick through unchanged. The colours are read during composition, so they follow
 * whichever light or dark set the nearest MiseTheme provides. The file-wide opt-in lets these
 * calls use Material 3's experimental API.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.mise.compose

import androidx.annotation.DrawableRes
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.Modifier

/* The filled buttons: primary (the accent), secondary (neutral) and special (premium). */

@Composable
fun ButtonPrimary(
    modifier: Modifier = Modifier,
    text: String? = null,
    enabled: Boolean = true,
    @DrawableRes icon: Int? = null,
    onClick: () -> Unit
) = MiseButton(
    modifier = modifier,
    text = text,
    enabled = enabled,
    leadingIcon = icon,
    colors = ButtonDefaults.buttonColors(
        containerColor = MiseTheme.colors.primary,
        contentColor = MiseTheme.colors.onPrimary,
        disabledContainerColor = MiseTheme.colors.disabled,
        disabledContentColor = MiseTheme.colors.onPrimary,
    ),
    style = MiseTheme.typography.buttonBold,
    rippleTheme = buttonRippleTheme(MiseTheme.colors.onPrimary),
    onClick = onClick
)

/**
 * Only this button takes a tint for its icon, passed on as leadingIconTint and null unless given.
 * When disabled it keeps its surfaceVariant container and greys the content instead, and its
 * ripple uses the theme's translucent ripple colour rather than the content colour.
 */
@Composable
fun ButtonSecondary(
    modifier: Modifier = Modifier,
    text: String? = null,
    enabled: Boolean = true,
    @DrawableRes icon: Int? = null,
    iconTint: Color? = null,
    onClick: () -> Unit
) = MiseButton(
    modifier = modifier,
    text = text,
    enabled = enabled,
    leadingIcon = icon,
    leadingIconTint = iconTint,
    colors = ButtonDefaults.buttonColors(
        containerColor = MiseTheme.colors.surfaceVariant,
        contentColor = MiseTheme.colors.textPrimary,
        disabledContainerColor = MiseTheme.colors.surfaceVariant,
        disabledContentColor = MiseTheme.colors.disabled,
    ),
    style = MiseTheme.typography.buttonBold,
    rippleTheme = buttonRippleTheme(MiseTheme.colors.ripple),
    onClick = onClick
)

/**
 * Premium counterpart of ButtonPrimary: the container is premium (0xFFCB9A17 in light, 0xFFE9B83F
 * in dark) with onAccent content, and when disabled only the container turns grey.
 */
@Composable
fun ButtonSpecial(
    modifier: Modifier = Modifier,
    text: String? = null,
    enabled: Boolean = true,
    @DrawableRes icon: Int? = null,
    onClick: () -> Unit
) = MiseButton(
    modifier = modifier,
    text = text,
    enabled = enabled,
    leadingIcon = icon,
    colors = ButtonDefaults.buttonColors(
        containerColor = MiseTheme.colors.premium,
        contentColor = MiseTheme.colors.onAccent,
        disabledContainerColor = MiseTheme.colors.disabled,
        disabledContentColor = MiseTheme.colors.onAccent,
    ),
    style = MiseTheme.typography.buttonBold,
    rippleTheme = buttonRippleTheme(MiseTheme.colors.onAccent),
    onClick = onClick
)
