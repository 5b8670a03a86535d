/*
 * Turns a flat x,y array into a closed polygon, scaling each coordinate before offsetting it.
 * Fewer than two values give an empty path, and an odd trailing value is ignored.
 */
package geometry.matrix

import graphics.PathFactory

fun buildPath(tx: Float, ty: Float, sx: Float, sy: Float, points: FloatArray) =
	PathFactory.create().apply {
		if (points.size >= 2) {
			moveTo(tx + points[0] * sx, ty + points[1] * sy)
			val pointCount = points.size / 2
			for (i in 1..<pointCount) {
				val pointIndex = i * 2
				lineTo(
					tx + points[pointIndex] * sx,
					ty + points[pointIndex + 1] * sy
				)
			}
			close()
		}
	}
