/*
 * Provides one shared, empty stack-trace array.
 */
package stacktrace

private val EMPTY = emptyArray<StackTraceElement>()

fun getEmptyStackTrace() = EMPTY
