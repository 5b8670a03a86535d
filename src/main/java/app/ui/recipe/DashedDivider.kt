/*
 * Draws a full-width, 1dp-high horizontal dashed line in the theme's divider colour, with 4dp
 * dashes separated by 2dp gaps and a 1dp stroke running along the top edge of the canvas.
 */
package app.ui.recipe

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme

@Composable
fun DashedDivider(modifier: Modifier = Modifier) {
    val tintColor = AppTheme.colors.divider
    Canvas(
        modifier = modifier
            .fillMaxWidth()
            .height(1.dp)
    ) {
        // Dash and gap lengths are converted to pixels inside the draw scope, so the pattern keeps
        // the same dp size on any screen density.
        val pathEffect = PathEffect.dashPathEffect(
            intervals = floatArrayOf(4.dp.toPx(), 2.dp.toPx()),
            phase = 0f
        )
        drawLine(
            color = tintColor,
            start = Offset(
                x = 0f,
                y = 0f
            ),
            end = Offset(
                x = size.width,
                y = 0f
            ),
            strokeWidth = 1.dp.toPx(),
            pathEffect = pathEffect
        )
    }
}
