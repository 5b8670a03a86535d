/*
 * Builds the app's two themed Material 3 button layouts: a regular one with optional leading and
 * trailing icons, and a smaller one with only an optional leading icon. Both wrap Button in a
 * CompositionLocalProvider that installs the caller's ripple configuration and drops the minimum
 * interactive size to zero, so each button is bounded only by the theme's own minimum sizes. Icon
 * and text colors come from the caller's ButtonColors through buttonContentColor, keyed on
 * enabled, so all parts dim together. buttonRippleTheme turns a single color into the ripple
 * configuration these wrappers take.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.mise.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// ============================
// PRIMARY / SECONDARY
// ============================

@Composable
fun MiseButton(
    colors: ButtonColors,
    rippleTheme: RippleConfiguration,
    style: TextStyle,
    modifier: Modifier = Modifier,
    elevation: ButtonElevation? = null,
    text: String? = null,
    enabled: Boolean = true,
    @DrawableRes leadingIcon: Int? = null,
    @DrawableRes trailingIcon: Int? = null,
    iconSpacing: Dp? = MiseTheme.sizes.xsSmall,
    leadingIconTint: Color? = null,
    onClick: () -> Unit
) {
    // With 0.dp, Button no longer enlarges itself to the default touch target, so the widthIn and
    // heightIn floors below become the only size limits.
    CompositionLocalProvider(
        LocalRippleConfiguration provides rippleTheme,
        LocalMinimumInteractiveComponentSize provides 0.dp // 🔥 REMOVE 48dp limit
    ) {
        // The caller's modifier comes first and the minimum sizes are appended after it, so the
        // caller's clip or padding wraps outside these floors.
        Button(
            modifier = modifier
                .widthIn(min = MiseTheme.sizes.buttonMinWidth)
                .heightIn(min = MiseTheme.sizes.buttonMinHeight),
            enabled = enabled,
            onClick = onClick,
            shape = RoundedCornerShape(8.dp),
            colors = colors,
            elevation = elevation,
            contentPadding = PaddingValues(
                vertical = MiseTheme.sizes.buttonPaddingVertical,
                horizontal = MiseTheme.sizes.buttonPaddingHorizontal
            )
        ) {
            // This one-branch when acts as an if, so nothing is composed when leadingIcon is null.
            // The end padding is iconTextPadding when a label follows and sizeXS when the icon
            // stands alone.
            when {
                leadingIcon != null -> {
                    // leadingIconTint overrides the tint when given; otherwise the icon takes the
                    // same enabled or disabled content color as the text.
                    Icon(
                        painter = painterResource(leadingIcon),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(
                                end = if (text != null)
                                    MiseTheme.sizes.iconTextPadding
                                else
                                    MiseTheme.sizes.sizeXS
                            )
                            // iconSpacing sets the icon size when given
                            .let { if (iconSpacing != null) it.size(iconSpacing) else it },
                        tint = leadingIconTint ?: colors.buttonContentColor(enabled)
                    )
                }
            }

            // Labels stay on one line and are cut with an ellipsis, so a long label never wraps or
            // adds height to the button.
            text?.let {
                Text(
                    it,
                    modifier = Modifier
                        .align(Alignment.CenterVertically),
                    color = colors.buttonContentColor(enabled),
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    style = style
                )
            }

            // The trailing icon has no padding of its own and no tint override. It is sized by
            // iconSpacing only when that value is non-null.
            trailingIcon?.let {
                Icon(
                    painter = painterResource(it),
                    contentDescription = null,
                    modifier = iconSpacing?.let { Modifier.size(it) } ?: Modifier,
                    tint = colors.buttonContentColor(enabled)
                )
            }
        }
    }
}

// ============================
// SMALL BUTTON
// ============================

@Composable
fun MiseButtonSmall(
    colors: ButtonColors,
    rippleTheme: RippleConfiguration,
    modifier: Modifier = Modifier,
    elevation: ButtonElevation? = null,
    text: String? = null,
    enabled : Boolean = true,
    leadingIcon: Int? = null,
    shape: Shape? = null,
    border: BorderStroke? = null,
    onClick: () -> Unit
) {
    // Uses the same local overrides as MiseButton. The button uses buttonSmallMinHeight, has only
    // horizontal content padding, and falls back to the 8.dp rounded shape when shape is null.
    CompositionLocalProvider(
        LocalRippleConfiguration provides rippleTheme,
        LocalMinimumInteractiveComponentSize provides 0.dp // 🔥 REMOVE 48dp limit
    ) {
        Button(
            modifier = modifier
                .widthIn(min = MiseTheme.sizes.buttonMinWidth)
                .heightIn(min = MiseTheme.sizes.buttonSmallMinHeight),
            enabled = enabled,
            onClick = onClick,
            shape = shape ?: RoundedCornerShape(8.dp),
            colors = colors,
            elevation = elevation,
            border = border,
            contentPadding = PaddingValues(
                horizontal = MiseTheme.sizes.buttonPaddingHorizontal
            )
        ) {
            // The icon size is fixed at smallIconSize. End padding is added only when a label
            // follows; a lone icon gets 0.dp.
            leadingIcon?.let {
                Icon(
                    painter = painterResource(it),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(
                            end = if (text != null)
                                MiseTheme.sizes.smallIconTextPadding
                            else
                                0.dp
                        )
                        .size(MiseTheme.sizes.smallIconSize),
                    tint = colors.buttonContentColor(enabled)
                )
            }

            // Unlike MiseButton, the label sets no maxLines or overflow, so long text can wrap and
            // make the button taller.
            text?.let {
                Text(
                    text = it,
                    modifier = Modifier
                        .align(Alignment.CenterVertically),
                    color = colors.buttonContentColor(enabled),
                    style = MiseTheme.typography.xs
                )
            }
        }
    }
}

/**
 * For example, with ButtonQuinary's colors and enabled set to false, this returns neutralShade400.
 * With enabled set to true, it returns quinaryText.
 */
fun ButtonColors.buttonContentColor(enabled: Boolean): Color =
    if (enabled) contentColor else disabledContentColor

/**
 * Only the ripple color is set. A null rippleAlpha leaves the ripple's alpha values to Material's
 * defaults.
 */
fun buttonRippleTheme(contentColor: Color) = RippleConfiguration(
    color = contentColor,
    rippleAlpha = null
)
