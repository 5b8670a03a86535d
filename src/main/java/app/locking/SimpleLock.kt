/*
 * A minimal lock contract with only acquire and release.
 */
package app.locking

interface SimpleLock {
    fun lock()
    fun unlock()
}
