package geometry.matrix

import shapes.FloatRect
import shapes.Size
import shapes.rectOf

/**
 * Returns a new [FloatRect] with the same top-left corner as this one, but having the given [width] and [height].
 */
fun FloatRect.withSize(width: Float, height: Float) =
	rectOf(topLeft, Size(width, height))
