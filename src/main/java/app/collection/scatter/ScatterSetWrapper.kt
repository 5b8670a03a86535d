/*
 * Presents a ScatterSet as a read-only Kotlin Set, delegating size, membership and emptiness
 * checks and iterating it lazily.
 */
package app.collection.scatter

import androidx.collection.ScatterSet

/**
 * Wrapper to expose a read only interface for [ScatterSet]
 */
class ScatterSetWrapper<T>(
    val scatterSet: ScatterSet<T>
) : Set<T> {

    override val size: Int
        get() = scatterSet.size

    override fun contains(element: T): Boolean = scatterSet.contains(element)

    override fun containsAll(elements: Collection<T>): Boolean {
        if (elements.isEmpty()) return true
        return elements.all { contains(it) }
    }

    override fun isEmpty(): Boolean = scatterSet.isEmpty()

    /**
     * A suspending iterator yields elements from forEach one at a time, pausing the traversal
     * between next calls.
     */
    override fun iterator(): Iterator<T> = iterator { scatterSet.forEach { yield(it) } }
}
