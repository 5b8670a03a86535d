/*
 * Closes a nullable resource after a block; if an error is already pending, any close failure is
 * attached to it as suppressed.
 */
package io.util

public inline fun AutoCloseable?.closeFinally(cause: Throwable?) {
    when {
        this == null -> {}
        cause == null -> close()
        else ->
            try {
                close()
            } catch (closeException: Throwable) {
                cause.addSuppressed(closeException)
            }
    }
}
