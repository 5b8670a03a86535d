/*
 * Runs both operations under one private lock, so release, including its duplicate check, and
 * acquire never interleave.
 */
package core.pool

class SynchronizedPool<T: Any>(maxPoolSize: Int) : SimplePool<T>(maxPoolSize)
{
    private val lock = Any()

    override fun release(instance: T): Boolean
    {
        synchronized(lock)
        {
            return super.release(instance)
        }
    }

    override fun acquire(): T?
    {
        synchronized(lock)
        {
            return super.acquire()
        }
    }
}
