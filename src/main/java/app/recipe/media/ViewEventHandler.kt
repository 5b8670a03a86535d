/*
 * Single entry point through which the view delivers its events.
 */
package app.recipe.media

interface ViewEventHandler {
    fun handleEvent(viewEvent: RecipeStepViewEvent)
}
