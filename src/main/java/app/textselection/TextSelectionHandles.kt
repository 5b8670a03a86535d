/*
 * Chooses a handles node for a text field. When the platform supports handles, it builds a
 * PlatformHandlesNode from the given states and visibility. Otherwise it returns an anonymous
 * HandlesNode whose update does nothing.
 */
package app.textselection

import app.platform.isPlatformHandlesSupported
import app.textinput.TextFieldState
import app.textinput.TextLayoutState

fun createHandles(
    textFieldState: TextFieldState,
    textFieldSelectionState: TextFieldSelectionState,
    textLayoutState: TextLayoutState,
    visible: Boolean,
): HandlesNode {
    if (isPlatformHandlesSupported()) {
        return PlatformHandlesNode(textFieldState, textFieldSelectionState, textLayoutState, visible)
    }
    // Without platform support, return a node that ignores updates.
    return object : HandlesNode() {
        override fun update(
            textFieldState: TextFieldState,
            textFieldSelectionState: TextFieldSelectionState,
            textLayoutState: TextLayoutState,
            visible: Boolean,
        ) {
        }
    }
}
