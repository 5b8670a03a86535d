/*
 * Measures the laid-out width of text in a given style. It converts the width from pixels to dp
 * and adds the horizontal padding. For example, 200px at density 2 gives 100dp, and 8dp start and
 * end padding makes 116dp.
 */
package ui.compose.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.TextStyle
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun measureTextWidth(
    text: String,
    style: TextStyle,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    density: Density = LocalDensity.current,
): Dp {
    // Remembered across recompositions, so the same measurer is reused.
    val textMeasurer = androidx.compose.ui.text.rememberTextMeasurer()
    val layoutDirection = LocalLayoutDirection.current
    val textWidth = textMeasurer.measure(
        text = text,
        style = style,
    ).size.width

    return with(density) {
        // Start and end padding follow the current layout direction.
        textWidth.toDp() + (contentPadding.calculateStartPadding(layoutDirection) + contentPadding.calculateEndPadding(
            layoutDirection
        ))
    }
}
