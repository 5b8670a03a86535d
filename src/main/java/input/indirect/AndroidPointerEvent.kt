/*
 * Wraps a platform MotionEvent together with its converted pointer changes, event type and primary
 * axis, and fails construction when no changes are given.
 */
package input.indirect

import android.view.MotionEvent

internal class AndroidPointerEvent(
    override val changes: List<IndirectPointerInputChange>,
    override val type: IndirectPointerEventType,
    override val primaryDirectionalMotionAxis: PrimaryDirectionalMotionAxis,
    val nativeEvent: MotionEvent
) : PointerEvent {
    init {
        require(changes.isNotEmpty()) {
            "changes cannot be empty"
        }
    }
}
