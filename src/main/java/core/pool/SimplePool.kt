/*
 * Keeps released instances in a fixed array used as a stack, so the most recently released
 * instance is handed out first. size counts the filled slots, and every slot at or above it is
 * null. There is no locking here.
 */
package core.pool

open class SimplePool<T: Any>(maxPoolSize: Int) : ObjectPool<T> {

    private var size = 0

    private val elements: Array<Any?>

    init {
        // A zero or negative size fails with IllegalArgumentException before the array is made.
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
        elements = arrayOfNulls<Any?>(maxPoolSize)
    }

    // Identity check: an instance counts as pooled only if the very same object is stored
    private operator fun contains(instance: T): Boolean {
        val size = size

        for (i in 0 until size) {
            if (elements[i] === instance) {
                return true
            }
        }
        return false
    }

    override fun release(instance: T): Boolean {
        // Releasing an object that is already stored throws IllegalStateException instead of
        // storing a duplicate. The check scans every filled slot.
        check(!(instance in this)) { "Already in the pool!" }
        val size = size
        val elements = elements

        if (size < elements.size) {
            elements[size] = instance
            this.size = size + 1
            return true
        }
        // When full, for example with size 4 of 4, the instance is not stored and false is
        // returned.
        return false
    }

    override fun acquire(): T? {
        val size = size

        if (size > 0) {

            val instance: T = elements[size - 1] as T
            // Clearing the slot stops the pool from holding a reference to an instance it has
            // handed out.
            elements[size - 1] = null

            this.size = size - 1
            return instance
        }

        return null
    }

}
