/*
 * A handler whose w passes the cause to the wrapped lambda at most once, using a compare-and-set
 * on a volatile int.
 */
package coroutines.util

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import coroutines.util.e2_2

internal class OnCancelHandler(private val handler: (Throwable?) -> Unit) : e2_2()
{
    @Volatile
    private var `_invoked$volatile` = 0

    override fun v(): Boolean = true

    override fun w(cause: Throwable?) {
        // Makes sure the handler runs only once
        if (updater.compareAndSet(this, 0, 1)) {
            handler.invoke(cause)
        }
    }

    companion object {
        /**
         * Looks the field up by name when the class loads, so renaming the field breaks this.
         */
        private val updater =
            AtomicIntegerFieldUpdater.newUpdater(OnCancelHandler::class.java, "_invoked\$volatile")
    }
}
