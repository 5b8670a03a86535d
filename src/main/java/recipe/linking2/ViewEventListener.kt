/*
 * Single-method callback that receives RecipeViewEvents from rows and screens.
 */
package recipe.linking2

import recipe.navigation.RecipeViewEvent

internal fun interface ViewEventListener {
    fun onViewEvent(viewEvent: RecipeViewEvent)
}
