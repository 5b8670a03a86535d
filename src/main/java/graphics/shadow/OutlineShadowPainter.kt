package graphics.shadow

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isSimple
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.unit.LayoutDirection

/**
 * Draws a shadow for an [Outline].
 *
 * The path is regenerated only when the size, layout direction or density changes.
 */
abstract class OutlineShadowPainter(private val outline: Outline) {
    /**
     * When this is null, drawing relies only on size and cornerRadius, as for a rectangle or a
     * simple rounded rect.
     */
    private var cachedPath: Path? = null
    private var cachedColorFilter: ColorFilter? = null
    /**
     * This is only read once cachedColorFilter is non-null, so its initial value never decides a
     * match.
     */
    private var cachedColor: Color = Color.Companion.g()
    private var cornerRadius: CornerRadius = CornerRadius.Zero
    /**
     * Unspecified makes the first draw always generate the path.
     */
    private var lastSize: Size = Size.Unspecified
    private var layoutDirection: LayoutDirection = LayoutDirection.Ltr
    private var density: Float = 1.0f

    /**
     * Retrieve the cached ColorFilter if available or create one if needed
     */
    private fun colorFilterFor(color: Color): ColorFilter {
        // Only one filter is kept, so alternating between two colours builds a new tint on every
        // switch.
        val colorFilter = cachedColorFilter
        if (colorFilter != null && cachedColor == color) {
            return colorFilter
        }
        return ColorFilter.tint(color).also {
            cachedColor = color
            cachedColorFilter = it
        }
    }

    /**
     * A simple rounded rect has one radius shared by all four corners, so the top-left radius
     * stands for all of them and no path is needed.
     */
    private fun updateOutline(outline: Outline) {
        when (outline) {
            is Outline.Generic -> {
                cachedPath = outline.path
                cornerRadius = CornerRadius.Zero
            }
            is Outline.Rounded -> {
                val roundRect = outline.roundRect
                if (roundRect.isSimple) {
                    cachedPath = null
                    cornerRadius = roundRect.topLeftCornerRadius
                } else {
                    cachedPath = outline.roundRectPath
                    cornerRadius = CornerRadius.Zero
                }
            }
            is Outline.Rectangle -> {
                cachedPath = null
                cornerRadius = CornerRadius.Zero
            }
        }
    }

    /**
     * Generate a [Path] for drawing based on drawing parameters and outline.
     *
     * Called from [draw] when the size, layout direction or density changed.
     */
    protected abstract fun generatePath(drawScope: DrawScope, size: Size, cornerRadius: CornerRadius, path: Path?)

    /**
     * Draw the [Outline] of this [OutlineShadowPainter]
     *
     * @param drawScope The receiver scope for drawing
     * @param colorFilter The color filter to use; when null, a tint of [color] is used if [brush] is null
     * and [color] is specified.
     */
    fun draw(
        drawScope: DrawScope,
        colorFilter: ColorFilter?,
        size: Size,
        color: Color,
        brush: Brush?,
        alpha: Float,
        blendMode: BlendMode,
    ) {
        // This runs before the cache check so cachedPath and cornerRadius are set before
        // generatePath or drawPath reads them.
        updateOutline(outline)

        // An explicit filter wins; with a brush there is no tint, since the brush supplies the
        // colour.
        val _colorFilter =
            colorFilter ?: run {
                if (brush == null && color.isSpecified) colorFilterFor(color) else null
            }

        // Colour, alpha, brush and blend mode are not checked because they go straight to drawPath
        // each time; the outline is fixed per painter.
        if (
            lastSize == Size.Unspecified ||
            lastSize != size ||
            this.layoutDirection != drawScope.layoutDirection ||
            this.density != drawScope.density
        ) {
            generatePath(drawScope, size, cornerRadius, cachedPath)
            // Tracking is updated only after generatePath returns, so a failed generation is
            // retried on the next draw.
            lastSize = size
            this.layoutDirection = drawScope.layoutDirection
            this.density = drawScope.density
        }

        drawPath(drawScope, size, cornerRadius, cachedPath, alpha, _colorFilter, brush, blendMode)
    }

    /**
     * Draw the [Outline] of this [OutlineShadowPainter]
     *
     * @param drawScope The receiver scope for drawing
     * @param colorFilter The color filter used to tint the outline, or null.
     * @param brush The brush used to draw outline.
     * @param alpha The opacity to be applied to [brush], from 0.0f to 1.0f inclusively
     */
    protected abstract fun drawPath(
        drawScope: DrawScope,
        size: Size,
        cornerRadius: CornerRadius,
        path: Path?,
        alpha: Float,
        colorFilter: ColorFilter?,
        brush: Brush?,
        blendMode: BlendMode,
    )
}
