/*
 * Builds a blurred-surface style for Compose from a container colour, picking the tint alpha by
 * how light that colour is.
 */
package haze.materials

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.unit.dp
import dev.chrisbanes.haze.HazeStyle as MaterialStyle
import dev.chrisbanes.haze.HazeTint as MaterialTint

object HazeMaterials {
    /**
     * Composable only because the default colour is read from MaterialTheme.
     */
    @Composable
    fun ultraThin(
        containerColor: Color = MaterialTheme.colorScheme.surface,
    ): MaterialStyle = buildMaterial(
        containerColor = containerColor,
        lightAlpha = 0.35f,
        darkAlpha = 0.55f,
    )

    private fun buildMaterial(
        containerColor: Color,
        lightAlpha: Float,
        darkAlpha: Float,
    ): MaterialStyle {
        // Example: a surface with luminance 0.9 takes lightAlpha (0.35 for ultraThin), one with
        // 0.2 takes darkAlpha (0.55), and exactly 0.5 counts as light.
        val cornerRadius = 24.dp
        // Light containers get the lighter tint alpha, dark ones the stronger one
        val tintAlpha = if (containerColor.luminance() >= 0.5f) lightAlpha else darkAlpha
        return MaterialStyle(
            containerColor,
            MaterialTint(containerColor.copy(alpha = tintAlpha)),
            cornerRadius,
        )
    }
}
