/*
 * Stores a multimap from keys to scopes in one scatter map: a lone scope is held directly, and a
 * MutableScatterSet replaces it once a second distinct scope arrives. Removing a key's last scope
 * drops the entry, and a set is never collapsed back to a single value.
 */
package app.collection.scatter

import androidx.collection.MutableScatterMap
import androidx.collection.MutableScatterSet
import androidx.collection.mutableScatterMapOf

/**
 * Maps each key to either a single scope or a [MutableScatterSet] of scopes.
 */
@JvmInline
value class ScopeMap<T : Any, K : Any>(val map: MutableScatterMap<Any, Any> = mutableScatterMapOf()) {

    val size: Int
        get() = map.size

    fun containsElement(element: T): Boolean = map.containsKey(element)

    fun putValue(key: T, scope: K) {
        map[key] = scope
    }

    @Suppress("UNCHECKED_CAST")
    fun addScope(key: T, scope: K) {
        // Example: adding A to an absent key stores A, then adding B wraps A and B in a new set,
        // while adding the same A instance to a lone A leaves it unchanged.
        map.compute(key) { _, value ->
            when (value) {
                null -> scope
                is MutableScatterSet<*> -> (value as MutableScatterSet<K>).also { it.add(scope) }
                else -> if (value !== scope) {
                    MutableScatterSet<K>().also {
                        it.add(value as K)
                        it.add(scope)
                    }
                } else {
                    value
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun removeScope(key: T, scope: K): Boolean {
        return map[key]?.let { value ->
            if (value is MutableScatterSet<*>) {
                val set = value as MutableScatterSet<K>
                // Only a removal that empties the set deletes the key.
                set.remove(scope).also { result ->
                    if (result && set.isEmpty()) {
                        // No more scopes, remove the value from the map
                        map.remove(key)
                    }
                }
            } else {
                if (value == scope) {
                    map.remove(key)
                    true
                } else {
                    false
                }
            }
        } ?: false
    }

    @Suppress("UNCHECKED_CAST")
    fun removeScopeFromAll(scope: K) {
        // Returning true deletes the entry, so keys left with an empty set or holding exactly this
        // scope disappear in one pass.
        map.removeIf { _, value ->
            if (value is MutableScatterSet<*>) {
                val castSet = value as MutableScatterSet<K>
                castSet.remove(scope)
                castSet.isEmpty()
            } else {
                value === scope
            }
        }
    }

    fun clearAll() {
        map.clear()
    }
}
