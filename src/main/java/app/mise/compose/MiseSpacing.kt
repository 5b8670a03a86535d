/*
 * Holds the overridable spacing scale, short aliases and fixed button dimensions.
 */
package app.mise.compose

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class MiseSpacing (

  val spacingExtraSmall: Dp = 4.dp,
  val spacingSmall: Dp = 8.dp,
  val spacingRegular: Dp = 16.dp,
  val spacingMedium: Dp = 24.dp,
  val spacingLarge: Dp = 40.dp,

) {
  /**
   * Aliases read the constructor values, so copy() changes both.
   */
  val extraSmall: Dp get() = spacingExtraSmall
  val small: Dp get() = spacingSmall
  val regular: Dp get() = spacingRegular
  val medium: Dp get() = spacingMedium
  val large: Dp get() = spacingLarge

  /** Of the outlined buttons. */
  val borderWidth: Dp get() = 1.dp
  /**
   * Getters, not constructor values, so copy() and equals ignore them.
   */
  val buttonMinWidth: Dp get() = 64.dp
  val buttonMinHeight: Dp get() = 48.dp
  val buttonVerticalPadding: Dp get() = 12.dp
}
