package coroutines.util

import kotlinx.coroutines.EventLoop
import kotlinx.coroutines.createEventLoop
import kotlinx.coroutines.internal.Symbol
import kotlinx.coroutines.internal.commonThreadLocal

/**
 * Holds the [EventLoop] of the current thread.
 */
internal object EventLoopHolder
{
    // One slot per thread, so each thread sees only the loop it set or created.
    private val eventLoopThreadLocal = commonThreadLocal<EventLoop?>(Symbol("ThreadLocalEventLoop"))

    // Unlike getCurrent, this never creates a loop and returns null if the thread has none.
    fun getCurrentOrNull(): EventLoop? = eventLoopThreadLocal.get()

    /**
     * Returns the [EventLoop] of the current thread, creating one on first use.
     */
    fun getCurrent(): EventLoop
    {
        var eventLoop = eventLoopThreadLocal.get()
        // Created lazily and cached, so later calls on this thread return the same loop until it
        // is reset or replaced.
        if (eventLoop == null) {
            eventLoop = createEventLoop()
            eventLoopThreadLocal.set(eventLoop)
        }
        return eventLoop
    }

    /**
     * Clears the event loop of the current thread.
     */
    fun resetEventLoop()
    {
        eventLoopThreadLocal.set(null)
    }

    /**
     * Sets [eventLoop] as the event loop of the current thread.
     */
    fun setEventLoop(eventLoop: EventLoop)
    {
        eventLoopThreadLocal.set(eventLoop)
    }
}
