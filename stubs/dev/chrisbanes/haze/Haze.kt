// Stand-in for the Haze library (its Android artifacts are not served): hazeEffect draws the content blurred under a
// translucent tint of the style, as the meal-plan paywall's cover asks for.
package dev.chrisbanes.haze

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class HazeTint(val color: Color)

class HazeStyle(val backgroundColor: Color, val tint: HazeTint, val blurRadius: Dp)

/** What the effect's block may change before it draws. */
class HazeEffectScope(style: HazeStyle) {
    var backgroundColor: Color = style.backgroundColor
    var blurEnabled: Boolean = true
    var blurRadius: Dp = style.blurRadius
    var tint: HazeTint = style.tint
}

fun Modifier.hazeEffect(style: HazeStyle, block: HazeEffectScope.() -> Unit = {}): Modifier {
    val scope = HazeEffectScope(style).apply(block)
    val blurred = if (scope.blurEnabled && scope.blurRadius > 0.dp) blur(scope.blurRadius) else this
    return blurred.drawWithContent {
        drawContent()
        drawRect(scope.tint.color)
    }
}
