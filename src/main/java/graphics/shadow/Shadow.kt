/*
 * Holds one shadow's parameters as an immutable value: radius, spread, offset, color or brush,
 * opacity and blend mode. The public constructor builds a color-only shadow and swaps an
 * unspecified color for a default. The internal constructor also accepts a brush. Both paths go
 * through init, which turns a SolidColor brush into a plain color with a null brush and clamps
 * alpha. Equality and hashing then work on these normalized fields, so a SolidColor(c) brush and
 * the plain color c give equal shadows when the other fields match.
 */
package graphics.shadow

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp

/**
 * Shadow drawn around a shape.
 *
 * @param radius Shadow radius
 * @param spread Shadow spread radius.
 * @param offset Shadow offset.
 */
class Shadow internal constructor(
    val radius: Dp,
    val spread: Dp,
    val offset: DpOffset,
    color: Color,
    brush: Brush?,
    alpha: Float,
    val blendMode: BlendMode,
) {
    /**
     * Creates a shadow drawn with a single color
     */
    constructor(
        radius: Dp,
        color: Color = Color.Companion.a(),
        spread: Dp = 0.dp,
        offset: DpOffset = DpOffset.Zero,
        alpha: Float = 1.0f,
        blendMode: BlendMode = DrawScope.DefaultBlendMode,
    ) : this(
        radius = radius,
        spread = spread,
        offset = offset,
        color = if (color.isSpecified) color else Color.Companion.a(),
        brush = null,
        alpha = alpha,
        blendMode = blendMode,
    )

    /**
     * Color of the shadow
     */
    val color: Color

    /**
     * Brush used to draw the shadow, or null when [color] is used
     */
    val brush: Brush?

    /**
     * Opacity of the shadow, clamped to 0..1
     */
    val alpha: Float

    /**
     * When a SolidColor is passed, the color argument is discarded, and only the brush's value is
     * kept.
     */
    init {
        // A solid color brush is stored as a plain color
        when (brush) {
            is SolidColor -> {
                this.color = brush.value
                this.brush = null
            }
            else -> {
                this.color = color
                this.brush = brush
            }
        }
        // coerceIn bounds the opacity, so 1.5f becomes 1.0f and -0.2f becomes 0.0f.
        this.alpha = alpha.coerceIn(0f, 1f)
    }

    /**
     * Uses the internal constructor so that a non-solid brush is kept. init runs again, but color,
     * brush and alpha are already normalized and pass through unchanged.
     */
    internal fun copyWithoutOffset(): Shadow {
        return Shadow(
            radius = radius,
            spread = spread,
            offset = DpOffset.Zero,
            color = color,
            brush = brush,
            alpha = alpha,
            blendMode = blendMode,
        )
    }

    /**
     * Alpha is compared after clamping, so shadows built with alpha 2f and 1f are equal when
     * everything else matches.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Shadow) return false

        if (radius != other.radius) return false
        if (spread != other.spread) return false
        if (offset != other.offset) return false
        if (alpha != other.alpha) return false
        if (blendMode != other.blendMode) return false
        if (color != other.color) return false
        if (brush != other.brush) return false

        return true
    }

    /**
     * Mixes the same seven fields as equals with the multiplier 31, so equal shadows hash alike. A
     * null brush contributes 0.
     */
    override fun hashCode(): Int {
        var result = radius.hashCode()
        result = 31 * result + spread.hashCode()
        result = 31 * result + offset.hashCode()
        result = 31 * result + alpha.hashCode()
        result = 31 * result + blendMode.hashCode()
        result = 31 * result + color.hashCode()
        result = 31 * result + (brush?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Shadow(radius=$radius, spread=$spread, offset=$offset, alpha=$alpha, blendMode=$blendMode, color=$color, brush=$brush)"
    }
}
