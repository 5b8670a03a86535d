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
): PaddingValues {
    val windowSize = getWindowContainerDpSize()
    val layoutDirection = LocalLayoutDirection.current
    var start =
        windowInsets.calculateLeftPadding(layoutDirection)
    var end =
        windowInsets.calculateRightPadding(layoutDirection)
    // Only windows wider than maxContentWidth are centered, and the spare width absorbs the
    // insets. For example, a 1000dp window with 24dp insets on each side gives (280 - 48) / 2 =
    // 116, so each side becomes 140dp and content stays 720dp wide.
    if (windowSize.width > maxContentWidth) {
        //中央寄せとする
        val horizontalPadding = ((windowSize.width - maxContentWidth) - (start + end)) / 2
        // The clamp keeps insets unchanged when they exceed the spare width; padding is never
        // reduced.
        start += horizontalPadding.coerceAtLeast(0.dp)
        end += horizontalPadding.coerceAtLeast(0.dp)
    }

    return PaddingValues(
        start = start,
        top = windowInsets.calculateTopPadding(),
        end = end,
        bottom = windowInsets.calculateBottomPadding()
    )
}
