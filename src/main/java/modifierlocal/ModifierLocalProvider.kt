/*
 * Concrete ModifierLocal key that uses the default factory passed to it.
 */
package modifierlocal

class ModifierLocalProvider<T>(defaultFactory: () -> T) : ModifierLocal<T>(defaultFactory)
