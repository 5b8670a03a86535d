/*
 * Creates ModifierLocalProvider keys that fall back to the given default factory.
 */
package modifierlocal

/**
 * Factory for creating [ModifierLocal]s.
 */
object ModifierLocalFactory {
    @JvmStatic
    fun <T> create(defaultFactory: () -> T): ModifierLocalProvider<T> = ModifierLocalProvider(defaultFactory)
}
