/*
 * Key for a value looked up through modifier nodes, with a factory for its default.
 */
package modifierlocal

sealed class ModifierLocal<T>(val defaultFactory: () -> T)
