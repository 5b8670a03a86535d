package mh0

import java.util.concurrent.ConcurrentHashMap

private val cache = ConcurrentHashMap<() -> Any, Any>()

/**
 * Throws an [IllegalStateException] with the given [message].
 */
fun fail(message: String = "should not be called"): Nothing {
    // The Nothing return type lets callers use fail() where any type is expected.
    error(message)
}
