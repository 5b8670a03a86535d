package geometry.matrix

import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.sqrt
import pixels.IntOffset
import pixels.IntRect
import pixels.IntSize
import ratio.AspectRatio
import shapes.FloatRect
import shapes.Offset
import shapes.Size
import shapes.fromCorners
import shapes.rectOf

interface Transform {
	suspend fun settle(inner: FloatRect, outer: FloatRect)

	fun adjustTo(inner: FloatRect, outer: FloatRect)

	fun matrix(): FloatArray

	fun inverseMatrix(): FloatArray

	fun scale(): Float

	fun panTo(center: Offset)

	fun zoomAt(center: Offset, scale: Float)
}

/**
 * Converts [rel], given as a fraction of this rectangle's size, into an absolute position.
 */
fun FloatRect.abs(rel: Offset) =
	Offset(left + rel.x * width, top + rel.y * height)

/**
 * Expands this rectangle outwards so that all of its edges lie on multiples of [alignment].
 */
fun FloatRect.snapOut(alignment: Int) =
	FloatRect(
		left.snapDown(alignment),
		top.snapDown(alignment),
		right.snapUp(alignment),
		bottom.snapUp(alignment)
	)

/**
 * Returns a rectangle with the same size at the coordinate origin.
 */
val FloatRect.atOrigin
	get() = rectOf(Offset.Zero, size)

/**
 * Returns a rectangle with the same size centered on [outer], but keeping the size of this rectangle.
 */
infix fun FloatRect.relativeTo(outer: FloatRect) =
	translate(outer.center.x - center.x, outer.center.y - center.y)

/**
 * Returns a [Size] whose values are at most the values of this [Size] but constrained to stay within [maxSize].
 */
fun Size.fitSize(maxSize: Size): Size {
	// Never enlarges. For example, 200x100 limited to 100x100 gives a multiplier of 0.5, so the
	// result is 100x50.
	val multiplier = minOf(maxSize.width / width, maxSize.height / height)
	return if (multiplier >= 1f) this
	else Size(width * multiplier, height * multiplier)
}

fun Size.constrainSize(maxSize: Size?) =
	maxSize?.let { fitSize(it) } ?: this

fun IntRect.clampIntRect(bounds: IntRect) =
	IntRect(
		with(topLeft) {
			// First shifts up and left so the right and bottom edges fit, then shifts down and
			// right for the left and top edges. If the rect is larger than bounds, left and top
			// win.
			val constrainedLeft = x + (bounds.right - right).coerceAtMost(0)
			val constrainedTop = y + (bounds.bottom - bottom).coerceAtMost(0)
			IntOffset(
				x = constrainedLeft + (bounds.left - constrainedLeft).coerceAtLeast(0),
				y = constrainedTop + (bounds.top - constrainedTop).coerceAtLeast(0)
			)
		},
		size
	)

/**
 * Returns a rectangle with the same size as this one, but fully contained within [bounds]. The center of this
 * rectangle is NOT preserved.
 */
fun FloatRect.clampRect(bounds: FloatRect) =
	rectOf(
		with(topLeft) {
			// Uses the same two-step shift as clampIntRect, so left and top win when the rect is
			// larger than bounds.
			val constrainedLeft = x + (bounds.right - right).coerceAtMost(0f)
			val constrainedTop = y + (bounds.bottom - bottom).coerceAtMost(0f)
			Offset(
				x = constrainedLeft + (bounds.left - constrainedLeft).coerceAtLeast(0f),
				y = constrainedTop + (bounds.top - constrainedTop).coerceAtLeast(0f)
			)
		},
		size
	)

/**
 * Returns the intersection of this rectangle with [bounds].
 */
fun FloatRect.intersectRect(bounds: FloatRect) =
	FloatRect(
		left.coerceAtLeast(bounds.left),
		top.coerceAtLeast(bounds.top),
		right.coerceAtMost(bounds.right),
		bottom.coerceAtMost(bounds.bottom)
	)

/**
 * Returns whether the [other] [IntRect] is contained by this rectangle.
 *
 * @param other [IntRect] that is tested for containment this rectangle.
 * @return true if this rectangle contains the entire area (including edges) of the [other] rectangle.
 */
infix fun IntRect.containsRect(other: IntRect): Boolean =
	other.left >= left && other.top >= top && other.right <= right && other.bottom <= bottom

/**
 * Scales this rectangle, keeping its top-left corner and aspect ratio, to the largest size that fits inside [outer].
 */
fun FloatRect.fitInside(outer: FloatRect) =
	minOf(outer.width / width, outer.height / height)
		.let { scaleRect(it, it) }

fun FloatRect.keepAspect(old: FloatRect) =
	setSize(old, size.scaleAspect(old.size))

/**
 * Resizes this size to [old], maintaining its area but with [old]'s aspect ratio.
 */
fun Size.scaleAspect(old: Size): Size {
	// For 100x100 with old 200x100, the area 10000 gives about 141.4x70.7.
	val area = width * height
	return Size(
		sqrt(area * old.width / old.height),
		sqrt(area * old.height / old.width)
	)
}

/**
 * Returns a new rectangle whose coordinates are interpolated by [p] between this and [target].
 */
fun FloatRect.lerpRect(target: FloatRect, p: Float): FloatRect {
	val from1 = topLeft
	val to1 = bottomRight
	val from2 = target.topLeft
	val to2 = target.bottomRight
	val v1 = from2 - from1
	val v2 = to2 - to1
	return fromCorners(from1 + v1 * p, to1 + v2 * p)
}

fun FloatRect.resize(handle: Offset, delta: Offset): FloatRect {
	var (x1, y1, x2, y2) = this

	val (dx, dy) = delta

	// A handle coordinate of 0 moves the left or top edge and 1 moves the right or bottom. Any
	// other value leaves that axis unchanged.
	when (handle.y) {
		1f -> y2 += dy
		0f -> y1 += dy
	}
	when (handle.x) {
		1f -> x2 += dx
		0f -> x1 += dx
	}

	// Swapping keeps x1 <= x2 when a drag crosses the opposite edge.
	if (x1 > x2) {
		val t = x1
		x1 = x2
		x2 = t
	}

	// Afterwards y1 >= y2, which is why the return passes y2 as top and y1 as bottom.
	if (y1 <= y2) {
		val t = y1
		y1 = y2
		y2 = t
	}

	return FloatRect(x1, y2, x2, y1)
}

/**
 * Rounds outward so the integer rect always covers the float rect.
 */
fun FloatRect.toIntRect() =
	IntRect(
		floor(left).toInt(),
		floor(top).toInt(),
		ceil(right).toInt(),
		ceil(bottom).toInt()
	)

val Size.ceilToIntSize
	get() = IntSize(
		ceil(width).toInt(),
		ceil(height).toInt()
	)

/**
 * Scales this rectangle by the given factor [sx] and [sy].
 */
fun FloatRect.scaleRect(sx: Float, sy: Float) =
	withSize(width * sx, height * sy)

fun FloatRect.clampSizeTo(bounds: FloatRect, old: FloatRect): FloatRect {
	val (x1, y1, x2, y2) = this
	val width = x2 - x1
	val height = y2 - y1
	// largest factor by which this size can be scaled so that each edge stays within the bounds
	val scale = minOf(
		(bounds.right - x1) / width,
		(bounds.bottom - y1) / height,
		(x2 - bounds.left) / width,
		(bottom - bounds.top) / height
	)
	// When shrinking, setSize keeps anchored the edge that moved least from old.
	return if (scale >= 1f) this else setSize(old, size * scale)
}

fun FloatRect.withAspect(aspect: Float): FloatRect {
	// For aspect 2 on a 100x50 rect, the 200x100 candidate is scaled by 0.5 to 100x50 and then
	// centered.
	val targetSize = max(width, height)
	return rectOf(Offset.Zero, Size(targetSize * aspect, targetSize))
		.fitInside(this)
		.relativeTo(this)
}

fun FloatRect.withAspectRatio(aspect: AspectRatio) =
	withAspect(aspect.run { width.toFloat() / height.toFloat() })

fun FloatRect.setSize(old: FloatRect, size: Size): FloatRect {
	var (x1, y1, x2, y2) = this

	// Keeps the edge closer to its old position fixed. On equal distances the right and bottom
	// edges stay fixed.
	if (kotlin.math.abs(old.left - x1) < kotlin.math.abs(old.right - x2)) {
		x2 = x1 + size.width
	} else {
		x1 = x2 - size.width
	}
	if (kotlin.math.abs(old.top - y1) < kotlin.math.abs(old.bottom - y2)) {
		y2 = y1 + size.height
	} else {
		y1 = y2 - size.height
	}
	return FloatRect(x1, y1, x2, y2)
}

val IntRect.toRectF
  get() = FloatRect(
    left.toFloat(),
    top.toFloat(),
    right.toFloat(),
    bottom.toFloat()
  )
