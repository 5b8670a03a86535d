package modifiers

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput

/** As tall as wide. */
fun Modifier.square(): Modifier = aspectRatio(1f)

/** Tells [onChange] when a finger goes down (true) and when it lifts or the gesture is cancelled (false), with where it went down. */
fun Modifier.onPressChanged(onChange: (Boolean, Offset) -> Unit): Modifier = pointerInput(onChange) {
    awaitEachGesture {
        val down = awaitFirstDown(requireUnconsumed = false)
        onChange(true, down.position)
        waitForUpOrCancellation()
        onChange(false, down.position)
    }
}
