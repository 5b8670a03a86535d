/*
 * Keeps state values restored from an earlier save, plus value providers registered under string
 * keys, and merges both into one map when saving. consumeRestored hands out restored values one at
 * a time per key. Providers are called at save time, and each non-null result is checked with the
 * supplied predicate. Both maps are null until needed, so a registry that is never used saves to
 * an empty map.
 */
package app.savedstate

import androidx.collection.MutableScatterMap
import androidx.collection.mutableScatterMapOf

internal class SaveableStateRegistryImpl(
    restored: Map<String, List<Any?>>?,
    private val canBeSavedPredicate: (Any) -> Boolean,
) : SaveableStateRegistry {

    private var providers: MutableScatterMap<String, MutableList<() -> Any?>>? = null
    /**
     * The restored map is copied into a mutable map because consumeRestored removes entries from
     * it; it stays null when nothing was restored.
     */
    private val restoredValues: MutableScatterMap<String, List<Any?>>? = if (!restored.isNullOrEmpty()) {
        restored.toMutableStateMap()
    } else {
        null
    }

    override fun canBeSaved(value: Any): Boolean = canBeSavedPredicate(value)

    override fun performSave(): Map<String, List<Any?>> {
        return when {
            restoredValues == null && providers == null -> emptyMap()
            else -> {
                val map = HashMap<String, List<Any?>>(
                    (restoredValues?.size ?: 0) + (providers?.size ?: 0)
                )
                // Restored values that were never consumed are copied first, so a provider under
                // the same key overwrites them.
                restoredValues?.forEach { key, value -> map[key] = value }
                providers?.forEach { key, value ->
                    value.run {
                        when (size) {
                            // With one provider, a null result stores nothing for the key. With
                            // several providers, nulls are kept so that each list slot matches a
                            // provider by its position.
                            1 -> {
                                val v = get(0)()
                                if (v != null) {
                                    check(canBeSaved(v)) { unsavableMessage(v) }
                                    map[key] = listOf(v)
                                }
                            }

                            else -> {
                                val l = ArrayList<Any?>(size)
                                for (it2 in indices) {
                                    val v = get(it2)()
                                    if (v != null) {
                                        check(canBeSaved(v)) { unsavableMessage(v) }
                                    }
                                    l.add(v)
                                }
                                map[key] = l
                            }
                        }
                    }
                }
                map
            }
        }
    }

    override fun consumeRestored(key: String): Any? {
        return restoredValues?.remove(key)?.let {
            return when {
                it.isNotEmpty() -> {
                    // Values are handed out in order: a key restored as [a, b] gives a on the
                    // first call, b on the second and null after that.
                    if (it.size > 1) restoredValues?.put(key, it.subList(1, it.size))
                    it[0]
                }

                else -> null
            }
        }
    }

    override fun registerProvider(key: String, valueProvider: () -> Any?): SaveableStateRegistry.Entry {
        require(!key.isBlank()) { "Registered key is empty or blank" }
        val providers = providers ?: mutableScatterMapOf<String, MutableList<() -> Any?>>().also { providers = it }
        providers.getOrPut(key) { mutableListOf() }.add(valueProvider)
        return object : SaveableStateRegistry.Entry {
            override fun unregister() {
                // The list is removed and put back only if providers remain, so the key disappears
                // once its last provider unregisters.
                val list = providers.remove(key)
                list?.remove(valueProvider)
                if (!list.isNullOrEmpty()) {
                    providers[key] = list
                }
            }
        }
    }
}
