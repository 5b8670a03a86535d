package impression

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/** Calls [onImpression] each time the element comes into view (a lazy list composes it). */
fun Modifier.onImpression(onImpression: () -> Unit): Modifier = composed {
    LaunchedEffect(Unit) { onImpression() }
    this
}

/** Calls [onImpression] the first time the element comes into view; scrolling it out and back calls nothing. */
fun Modifier.onFirstImpression(onImpression: () -> Unit): Modifier = composed {
    var seen by rememberSaveable { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        if (!seen) {
            seen = true
            onImpression()
        }
    }
    this
}
