package graphics.shadow

import androidx.compose.ui.graphics.Shape

/**
 * Creates shadow painters for shapes
 */
interface ShadowPainterFactory {
    /**
     * Clears any cached state; does nothing by default
     */
    fun reset() {}

    /**
     * Retrieve a [ShadowPainter] for the provided [Shape]
     */
    fun createPainter(shape: Shape, shadow: Shadow): ShadowPainter {
        // The default builds the painter from shape and shadow and caches nothing, which is why
        // reset is empty.
        return ShadowPainter(shape, shadow)
    }
}
