package coroutines.util

import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.internal.ThreadLocalElement

/**
 * Wraps this [ThreadLocal] and [value] into a [ThreadContextElement].
 */
fun <T> ThreadLocal<T>.asContextElement(value: T): ThreadContextElement<T> =
    ThreadLocalElement(value, this)
