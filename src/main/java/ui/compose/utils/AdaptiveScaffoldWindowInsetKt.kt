/*
 * Turns window padding into WindowInsets for a Scaffold's content. The left and right insets are
 * widened on wide windows so the content sits centered within a maximum width.
 */
package ui.compose.utils

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun adaptiveScaffoldWindowInset(
    windowInsets: PaddingValues = WindowInsets.safeDrawing.asPaddingValues(),
    maxContentWidth: Dp = 720.dp,
): WindowInsets {
    val windowSize = getWindowContainerDpSize()
    val layoutDirection = LocalLayoutDirection.current
    // Left and right are the physical sides, resolved through the layout direction, and are
    // returned as left and right.
    var start =
        windowInsets.calculateLeftPadding(layoutDirection)
    var end =
        windowInsets.calculateRightPadding(layoutDirection)
    if (windowSize.width > maxContentWidth) {
        //中央寄せとする
        val horizontalPadding = ((windowSize.width - maxContentWidth) - (start + end)) / 2
        // When the system insets already take more than the spare width, the half is negative and
        // clamped to 0, so the system insets stay as they are.
        start += horizontalPadding.coerceAtLeast(0.dp)
        end += horizontalPadding.coerceAtLeast(0.dp)
    }

    // The Scaffolds take it as their content's window insets.
    return WindowInsets(
        left = start,
        top = windowInsets.calculateTopPadding(),
        right = end,
        bottom = windowInsets.calculateBottomPadding()
    )
}

/** These paddings as window insets (a Scaffold's content insets), start and end by the layout direction. */
@Composable
fun PaddingValues.toWindowInsets(): WindowInsets {
    val layoutDirection = LocalLayoutDirection.current
    return WindowInsets(
        left = calculateLeftPadding(layoutDirection),
        top = calculateTopPadding(),
        right = calculateRightPadding(layoutDirection),
        bottom = calculateBottomPadding()
    )
}
