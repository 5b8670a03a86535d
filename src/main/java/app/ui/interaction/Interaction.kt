package app.ui.interaction

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.pointerInput

/**
 * Calls [onInteraction] with the position and the pointer change of each touch that starts on this element, without
 * consuming it, so the element still handles the touch itself.
 */
fun Modifier.onInteraction(onInteraction: (Offset, PointerInputChange) -> Unit): Modifier =
    pointerInput(onInteraction) {
        awaitEachGesture {
            val down = awaitFirstDown(requireUnconsumed = false)
            onInteraction(down.position, down)
        }
    }
