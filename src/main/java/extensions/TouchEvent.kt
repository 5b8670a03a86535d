package extensions

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.pointerInput

/**
 * Reports each press and release on the element (the library's filter row tells the drawer not to
 * take a horizontal swipe while a finger is on it), without consuming the events.
 */
fun Modifier.touchEvent(onTouch: (isTouchDown: Boolean, isTouchUp: Boolean) -> Unit): Modifier =
    pointerInput(Unit) {
        awaitPointerEventScope {
            while (true) {
                val event = awaitPointerEvent(PointerEventPass.Initial)
                when (event.type) {
                    PointerEventType.Press -> onTouch(true, false)
                    PointerEventType.Release -> onTouch(false, true)
                }
            }
        }
    }
