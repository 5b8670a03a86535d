/*
 * Two fixed spinner sizes in dp, large at 80 and small at 56.
 */
package app.pullrefresh

import androidx.compose.ui.unit.dp

object SpinnerSizes {
  val largeSize = 80.dp
  val smallSize = 56.dp
}
