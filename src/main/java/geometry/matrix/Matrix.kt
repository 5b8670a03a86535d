/*
 * Helpers that treat a FloatArray as a matrix, with scale in elements 0 and 5 and translation in
 * elements 12 and 13. inverted and times apply in-place graphics operations to a clone made by
 * copy.
 */
package geometry.matrix

import graphics.asMatrix
import graphics.identity
import graphics.invertInPlace
import graphics.reset
import graphics.timesAssign
import shapes.FloatRect

val identity = identity()

fun FloatArray.setScaleTranslate(sx: Float, sy: Float, tx: Float, ty: Float) {
	reset()
	this[0] = sx
	this[5] = sy
	this[12] = tx
	this[13] = ty
}

fun FloatArray.copy() =
	clone().asMatrix()

/**
 * For src (0,0,10,10) and dst (5,5,25,25), sx=2 and dx=5-0*2=5. A src with zero width or height
 * divides by zero.
 */
fun FloatArray.setRectToRect(src: FloatRect, dst: FloatRect) {
	val sx = dst.width / src.width
	val dx = dst.left - src.left * sx
	val sy = dst.height / src.height
	val dy = dst.top - src.top * sy

	setScaleTranslate(sx, sy, dx, dy)
}

fun FloatArray.inverted(): FloatArray {
	val dst = copy()
	dst.invertInPlace()
	return dst
}

fun FloatArray.times(other: FloatArray): FloatArray {
	val result = copy()
	result.timesAssign(other)
	return result
}
