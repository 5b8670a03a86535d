/*
 * Runs each given action in the order it was passed.
 */
package app.initializers

import app.action.Action

class CompositeInitializer(vararg initializers: Action) : Action {

    private val initializers: Array<out Action> = initializers

    override fun run() {
        // An exception from one action skips all later ones.
        initializers.forEach { it.run() }
    }
}
