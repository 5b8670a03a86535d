/*
 * Provides the composition local that holds the current registry, which is null by default, plus a
 * factory for the implementation and two helpers it uses.
 */
package app.savedstate

import androidx.collection.MutableScatterMap
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

val localRegistry: ProvidableCompositionLocal<SaveableStateRegistry?> = staticCompositionLocalOf { defaultRegistry() }

private fun defaultRegistry(): SaveableStateRegistry? {
    return null
}

fun createRegistry(
    restoredValues: Map<String, List<Any?>>?,
    canBeSaved: (Any) -> Boolean,
): SaveableStateRegistry = SaveableStateRegistryImpl(restoredValues, canBeSaved)

/**
 * An empty string counts as blank, because all returns true when there are no characters.
 */
fun CharSequence.isBlank(): Boolean = all { it.isWhitespace() }

fun <K, V> Map<K, V>.toMutableStateMap(): MutableScatterMap<K, V> {
    val map = MutableScatterMap<K, V>(size)
    map.putAll(this)
    return map
}
