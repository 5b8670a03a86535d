/*
 * Acquires the wrapped lock by retrying tryLock in 50 ms waits and running the cancellation check
 * after each failed attempt. This lets the check abort a long wait. An interrupt is handed to the
 * handler rather than propagated.
 */
package app.locking

import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

class CancellableLock(
    lock: Lock,
    private val checkCancelled: Runnable,
    private val interruptedExceptionHandler: (InterruptedException) -> Unit
): DelegatingLock(lock) {

    constructor(
        checkCancelled: Runnable,
        interruptedExceptionHandler: (InterruptedException) -> Unit
    ) : this(
        ReentrantLock(), checkCancelled, interruptedExceptionHandler
    )

    override fun lock() {
        try {
            // Poll the lock so cancellation is checked between attempts
            while (!lock.tryLock(50, TimeUnit.MILLISECONDS)) {
                checkCancelled.run()
            }
        } catch (e: InterruptedException) {
            // When the handler returns normally, lock() returns without holding the lock.
            interruptedExceptionHandler(e)
        }
    }
}
