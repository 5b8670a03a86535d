/*
 * Pool contract: release returns an instance; acquire takes one or yields null.
 */
package core.pool

interface ObjectPool<T: Any> {

    fun release(instance: T): Boolean

    fun acquire(): T?
}
