/*
 * Lookup of values by ModifierLocal key; callers test with contains before calling get.
 */
package modifierlocal

sealed class ModifierLocalReadScope {
    abstract operator fun contains(key: ModifierLocal<*>): Boolean

    abstract operator fun <T> get(key: ModifierLocal<T>): T
}
