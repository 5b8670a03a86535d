/*
 * Converts platform motion data into the indirect pointer model. A masked action maps to an event
 * type, and the X and Y motion ranges of a touch-navigation device decide its primary motion axis.
 * The nativeEvent extension recovers the underlying MotionEvent from a PointerEvent, which only
 * works when that event is an AndroidPointerEvent.
 */
package input.indirect

import android.view.InputDevice
import android.view.MotionEvent

/**
 * Down and pointer-down both become press, and up and pointer-up both become release. Every other
 * masked action becomes unknown, including cancel and hover. A raw action that still carries
 * pointer index bits in its upper byte matches none of these cases, so it also falls to unknown.
 */
internal fun toPointerEventType(actionMasked: Int): IndirectPointerEventType {
    return when (actionMasked) {
        MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
            IndirectPointerEventType.press
        }
        MotionEvent.ACTION_MOVE -> {
            IndirectPointerEventType.move
        }
        MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> {
            IndirectPointerEventType.release
        }
        else -> {
            IndirectPointerEventType.unknown
        }
    }
}

/**
 * The cast throws ClassCastException for any PointerEvent that is not an AndroidPointerEvent.
 */
internal val PointerEvent.nativeEvent: MotionEvent
    get() = (this as AndroidPointerEvent).nativeEvent

/**
 * The event must come from a touch-navigation source, otherwise IllegalArgumentException is
 * thrown. A missing device or missing axis ranges give unspecified rather than an error.
 */
internal fun primaryDirectionalMotionAxisOf(motionEvent: MotionEvent): PrimaryDirectionalMotionAxis {
    return if (motionEvent.isFromSource(InputDevice.SOURCE_TOUCH_NAVIGATION)) {
        val inputDevice = motionEvent.device
        if (inputDevice != null) {
            // getMotionRange returns null for an axis the device does not report, so either range
            // may be absent.
            val horizontalRange = inputDevice.getMotionRange(MotionEvent.AXIS_X)
            val verticalRange = inputDevice.getMotionRange(MotionEvent.AXIS_Y)
            when {
                horizontalRange != null && verticalRange == null -> {
                    PrimaryDirectionalMotionAxis.horizontal
                }
                verticalRange != null && horizontalRange == null -> {
                    PrimaryDirectionalMotionAxis.vertical
                }
                horizontalRange != null && verticalRange != null -> {
                    val horizontalRangeWidth = horizontalRange.range
                    val verticalRangeWidth = verticalRange.range
                    // An axis is primary only when its range is at least five times the other one
                    when {
                        // For example, X width 1000 and Y width 150 gives a ratio of about 6.7,
                        // which is horizontal. X width 1000 and Y width 300 gives about 3.3, which
                        // is unspecified. A zero-width other axis is accepted without dividing.
                        horizontalRangeWidth > verticalRangeWidth &&
                            (verticalRangeWidth == 0f || horizontalRangeWidth / verticalRangeWidth >= 5) -> {
                            PrimaryDirectionalMotionAxis.horizontal
                        }
                        verticalRangeWidth > horizontalRangeWidth &&
                                (horizontalRangeWidth == 0f || verticalRangeWidth / horizontalRangeWidth >= 5) -> {
                            PrimaryDirectionalMotionAxis.vertical
                        }
                        else -> {
                            PrimaryDirectionalMotionAxis.unspecified
                        }
                    }
                }
                else -> {
                    // Reached only when neither axis range is reported.
                    PrimaryDirectionalMotionAxis.unspecified
                }
            }
        } else {
            PrimaryDirectionalMotionAxis.unspecified
        }
    } else {
        throw IllegalArgumentException("MotionEvent must be a touch navigation source")
    }
}
