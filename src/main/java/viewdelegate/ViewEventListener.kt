/*
 * Receives recipe list events from view delegates, such as tag clicks and retries.
 */
package viewdelegate

import recipelist.RecipeListEvent

interface ViewEventListener {
    fun onViewEvent(event: RecipeListEvent)
}
