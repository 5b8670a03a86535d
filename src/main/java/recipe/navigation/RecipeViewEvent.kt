/*
 * User actions fed to onViewEvent: recipe clicks, recipe editor clicks and search text changes.
 */
package recipe.navigation

import com.torvera.android.entity.Recipe

internal sealed interface RecipeViewEvent {
    data class RecipeClickEvent(val recipe: Recipe) : RecipeViewEvent

    data class RecipeEditorClicked(val recipe: Recipe) : RecipeViewEvent

    data class SearchQueryChanged(val query: String) : RecipeViewEvent
}
