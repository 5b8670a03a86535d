/*
 * Float and integer helpers for grid snapping, approximate comparison and angles in degrees. snap,
 * snapDown and snapUp round a value to a multiple of the alignment. rotate, cw and ccw keep angles
 * in (-180, 180].
 */
package geometry.matrix

import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.round
import kotlin.math.roundToInt

fun Float.snap(alignment: Int) =
  round(this / alignment) * alignment.toFloat()

fun Float.snapDown(alignment: Int) =
  floor(this / alignment) * alignment.toFloat()

fun Float.snapUp(alignment: Int) =
  ceil(this / alignment) * alignment.toFloat()

// normalizes an angle in degrees to the range (-180, 180]
fun Int.rotate() =
	(((this % 360) + 360) % 360)
		.let { if (it > 180) it - 360 else it }

infix fun Float.approx(v: Float) = kotlin.math.abs(v - this) <= 0.00024414062f

fun Float.isApproxZero() = kotlin.math.abs(this) <= 0.00024414062f

fun interpolateAngle(a: Int, b: Int, p: Float): Int {
	val rawDelta = (b - a) % 360
	// Takes the short way round. For a=350 and b=10, rawDelta is -340 and shortestDelta is -320 +
	// 340 = 20, so p=0.5 returns 360, which is not normalized.
	val shortestDelta = (rawDelta * 2) % 360 - rawDelta
	val nextAngle = a + (shortestDelta * p)
	return nextAngle.roundToInt()
}

fun Int.cw() = (this + 90).rotate()

fun Int.ccw() = (this - 90).rotate()
