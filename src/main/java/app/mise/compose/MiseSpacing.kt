package app.mise.compose

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The defaults grow from 4dp to 40dp, and each step is larger than the last.
 */
data class MiseSpacing (

  val spacingExtraSmall: Dp = 4.dp,
  val spacingSmall: Dp = 8.dp,
  val spacingRegular: Dp = 16.dp,
  val spacingMedium: Dp = 24.dp,
  val spacingLarge: Dp = 40.dp,

)
