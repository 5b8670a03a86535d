/*
 * Stores key-value pairs ordered by recent use; entries leave only through discard.
 */
package app.util4

class LruCache<K : Any, V : Any>(initialCapacity: Int, loadFactor: Float) {

    /**
     * Access order: get and put move a key last, so iteration starts with the least recent.
     */
    private val cache: LinkedHashMap<K, V> =
        LinkedHashMap(initialCapacity, loadFactor, true)

    fun lookup(key: K): V? {
        return cache[key]
    }

    fun getEntries(): Set<MutableMap.MutableEntry<K, V>> {
        return cache.entries
    }

    fun isEmpty(): Boolean {
        return cache.isEmpty()
    }

    fun store(key: K, value: V): V? {
        return cache.put(key, value)
    }

    fun discard(key: K): V? {
        return cache.remove(key)
    }
}
