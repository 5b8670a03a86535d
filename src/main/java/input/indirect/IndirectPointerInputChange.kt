/*
 * Holds one pointer's current and previous time, position and press state for an event. It also
 * carries a consumed flag that handlers can set.
 */
package input.indirect

import geometry.ComposeOffsets
import pointer.InputValues

internal class IndirectPointerInputChange(
    val id: InputValues,
    val uptimeMillis: Long,
    val position: ComposeOffsets,
    val pressed: Boolean,
    val pressure: Float,
    val previousUptimeMillis: Long,
    val previousPosition: ComposeOffsets,
    val previousPressed: Boolean
) {
    /**
     * Only consume() writes this flag, and nothing resets it to false, so once consumed a change
     * stays consumed.
     */
    var isConsumed = false
        private set

    fun consume() {
        isConsumed = true
    }

    override fun toString(): String = "IndirectPointerInputChange(" +
        "id=$id, " +
        "uptimeMillis=$uptimeMillis, " +
        "position=$position, " +
        "pressed=$pressed, " +
        "pressure=$pressure, " +
        "previousUptimeMillis=$previousUptimeMillis, " +
        "previousPosition=$previousPosition, " +
        "previousPressed=$previousPressed, " +
        "isConsumed=$isConsumed" +
        ")"
}
