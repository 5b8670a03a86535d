package modifierlocal

import comment.ui.Modifier

/**
 * Consumers whose observer has this type are collected when an observed key is invalidated.
 */
interface ModifierLocalScopeObserver : Modifier.Element {
    /**
     * Receives the scope from which [ModifierLocal] values are read.
     */
    fun onModifierLocalScopeChanged(scope: ModifierLocalNode)
}
