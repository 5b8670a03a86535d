/*
 * Contract for input handlers that receive indirect pointer events for each pass and can be reset.
 */
package input.indirect

import input.InputHandler
import pointer.PointerPass

internal interface IndirectPointerInputHandler : InputHandler {
    fun reset()

    fun onPointerEvent(event: PointerEvent, pass: PointerPass)
}
