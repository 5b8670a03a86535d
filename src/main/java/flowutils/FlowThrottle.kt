package flowutils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Passes a value on, then drops the values that follow it within [windowMillis] (by the monotonic clock).
 */
fun <T> Flow<T>.throttleFirst(windowMillis: Long): Flow<T> = flow {
    var lastEmitted = 0L
    var first = true
    collect { value ->
        val now = System.nanoTime() / 1_000_000
        if (first || now - lastEmitted >= windowMillis) {
            first = false
            lastEmitted = now
            emit(value)
        }
    }
}
