package app.collection.scatter

import androidx.collection.ScatterSet

/**
 * Exposes a [ScatterSet] as a read only [Set]
 */
fun <T> ScatterSet<T>.asSet(): Set<T> = ScatterSetWrapper(this)
