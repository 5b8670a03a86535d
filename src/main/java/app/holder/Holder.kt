/*
 * Nests empty singleton objects; two are also exposed through read-only properties.
 */
package app.holder

object Holder {
    val marker: EmptyHolder = EmptyHolder

    object NestedHolder {
        val leaf: LeafHolder = LeafHolder

        object LeafHolder {
        }
    }

    object EmptyHolder {
    }
}
