/*
 * Draws a pill-shaped outlined button that shows an optional leading icon, label and trailing icon
 * in that order, plus two dialog variants built on it. ButtonTertiary wraps a Material3
 * OutlinedButton in a theme ripple configuration and applies theme minimum size and padding. Icons
 * and label all take the same content color for the current enabled state. The dialog variants
 * only forward their arguments with their own colors and a null border, so layout changes here
 * reach all three.
 */
package app.mise.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

  /**
   * Only onClick is required. The default border reads enabled, so its color follows the enabled
   * state; passing null removes the outline.
   */
  @OptIn(ExperimentalMaterial3Api::class)
  @Composable fun ButtonTertiary (
    modifier: Modifier = Modifier,
    text: String? = null,
    enabled: Boolean = true,
    @DrawableRes icon: Int? = null,
    @DrawableRes trailingIcon: Int? = null,
    iconSpacing: Dp? = null,
    textStyle: TextStyle = AppTheme2.typography.button,
    colors: ButtonColors = ButtonDefaults.outlinedButtonColors(
      disabledContentColor = AppTheme2.colors.tertiaryButtonDisabledContent,
      disabledContainerColor = Color.Transparent,
      containerColor = Color.Transparent,
      contentColor = AppTheme2.colors.tertiaryButtonContent,
    ),
    border: BorderStroke? = BorderStroke(
      AppTheme2.spacing.borderWidth,
      if (enabled) AppTheme2.colors.tertiaryButtonBorder
      else         AppTheme2.colors.tertiaryButtonDisabledBorder,
    ),
    onClick: () -> Unit,
  ) {

    // Provided around the button so its press ripple takes the theme's tertiary ripple color.
    CompositionLocalProvider(
      LocalRippleConfiguration provides buttonRippleTheme(AppTheme2.colors.tertiaryButtonRipple),
    ) {
      // Minimum size is chained after the caller's modifier, so size constraints the caller sets
      // earlier still apply first.
      OutlinedButton(
        onClick = onClick,
        modifier = modifier.defaultMinSize(
          minWidth = AppTheme2.spacing.buttonMinWidth,
          minHeight = AppTheme2.spacing.buttonMinHeight,
        ),
        enabled = enabled,
        shape = CircleShape,
        colors = colors,
        border = border,
        contentPadding = PaddingValues(
          vertical   = AppTheme2.spacing.buttonVerticalPadding,
          horizontal = AppTheme2.spacing.medium,
        ),
      ) {

        // Gap after the leading icon: small spacing when a label follows, regular spacing for an
        // icon-only button, which leaves extra room on its end side.
        val textPadding = if (text != null) AppTheme2.spacing.small
                          else              AppTheme2.spacing.regular

        if (icon != null) {

          var iconModifier = Modifier.padding(end = textPadding)

          // iconSpacing sets the icon's size; padding comes first in the chain, so the end gap is
          // added outside that size.
          if (iconSpacing != null) {
            iconModifier = iconModifier.size(iconSpacing)
          }

          // A null contentDescription keeps the icon from being announced on its own by
          // accessibility services.
          Icon (
            painter = painterResource(icon),
            contentDescription = null,
            modifier = iconModifier,
            tint = colors.buttonContentColor(enabled),
          )
        }

        // The explicit color overrides any color in textStyle, keeping the label matched to the
        // icons.
        if (text != null) {
          Text (
            text = text,
            modifier = Modifier.align(Alignment.CenterVertically),
            color = colors.buttonContentColor(enabled),
            style = textStyle,
          )
        }

        if (trailingIcon != null) {

          // No padding here, so the trailing icon sits directly after the label; iconSpacing sizes
          // it like the leading icon.
          var iconModifier: Modifier = Modifier

          if (iconSpacing != null) {
            iconModifier = iconModifier.size(iconSpacing)
          }

          Icon (
            painter = painterResource(trailingIcon),
            contentDescription = null,
            modifier = iconModifier,
            tint = colors.buttonContentColor(enabled),
          )
        }

      }
    }

  }

  /**
   * Dialog positive action: dialog-positive content colors on a transparent container with no
   * border; trailing icon and iconSpacing keep their defaults.
   */
  @Composable fun ButtonTertiaryDialogPositive (
    modifier: Modifier = Modifier,
    text: String? = null,
    enabled: Boolean = true,
    @DrawableRes icon: Int? = null,
    onClick: () -> Unit,
  ) {

    ButtonTertiary(
      modifier = modifier,
      text = text,
      enabled = enabled,
      icon = icon,
      colors = ButtonDefaults.outlinedButtonColors(
        disabledContentColor = AppTheme2.colors.dialogPositiveDisabledContent,
        disabledContainerColor = Color.Transparent,
        containerColor = Color.Transparent,
        contentColor = AppTheme2.colors.dialogPositiveContent,
      ),
      border = null,
      onClick = onClick,
    )

  }

  /**
   * Same as the positive variant except for the dialog-negative content colors.
   */
  @Composable fun ButtonTertiaryDialogNegative (
    modifier: Modifier = Modifier,
    text: String? = null,
    enabled: Boolean = true,
    @DrawableRes icon: Int? = null,
    onClick: () -> Unit,
  ) {

    ButtonTertiary(
      modifier = modifier,
      text = text,
      enabled = enabled,
      icon = icon,
      colors = ButtonDefaults.outlinedButtonColors(
        disabledContentColor = AppTheme2.colors.dialogNegativeDisabledContent,
        disabledContainerColor = Color.Transparent,
        containerColor = Color.Transparent,
        contentColor = AppTheme2.colors.dialogNegativeContent,
      ),
      border = null,
      onClick = onClick,
    )

  }
