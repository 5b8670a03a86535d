// Stand-in for Compose UI's visibility modifiers (onVisibilityChanged, onFirstVisible), which come with a newer Compose
// than the build's: each reports, from the layout's bounds in the window, whether any part of the node is on screen.
package androidx.compose.ui.layout

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/** Calls [callback] with true when the node comes into view and false when it leaves it. */
fun Modifier.onVisibilityChanged(callback: (Boolean) -> Unit): Modifier = composed {
    var visible by remember { mutableStateOf<Boolean?>(null) }
    onGloballyPositioned { coordinates ->
        val bounds = coordinates.boundsInWindow()
        val now = coordinates.isAttached && bounds.width > 0f && bounds.height > 0f
        if (now != visible) {
            visible = now
            callback(now)
        }
    }
}

/** Calls [callback] once, the first time the node is in view. */
fun Modifier.onFirstVisible(callback: () -> Unit): Modifier = composed {
    var seen by remember { mutableStateOf(false) }
    onVisibilityChanged { visible ->
        if (visible && !seen) {
            seen = true
            callback()
        }
    }
}
