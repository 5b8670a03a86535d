package coroutines.util

import coroutines.util.e2_2

/**
 * Forwards every w call's cause to handler, with no once-only guard.
 */
internal class OnCompleteHandler(private val handler: (Throwable?) -> Unit) : e2_2()
{
    override fun v(): Boolean = false

    override fun w(cause: Throwable?) { handler.invoke(cause) }
}
