package modifierlocal

import comment.ui.Modifier

/**
 * A modifier element that provides a value for a [ModifierLocal].
 */
interface ModifierLocalProviderNode<T> : Modifier.Element {
    /**
     * The key associated with this [ModifierLocalProviderNode].
     */
    val key: ModifierLocalProvider<T>

    /**
     * The value to store in the [ModifierLocal]
     */
    val value: T
}
