/*
 * Models user actions on a recipe list. Each action carries the RecipeSection it came from, so one
 * handler can tell HOW_TO_COOK from GOOD_TO_PAIR.
 */
package recipelist

import com.torvera.android.entity.ids.RecipeId

sealed class RecipeListEvent(private val sectionType: RecipeSection) {
    /**
     * Every subclass overrides this from its constructor, so callers can read the section whatever
     * the event kind.
     */
    abstract val type: RecipeSection

    data class OnRecipeClick(val recipeId: RecipeId, override val type: RecipeSection) : RecipeListEvent(type)
    data class OnTagClicked(val searchQuery: String, override val type: RecipeSection) : RecipeListEvent(type)
    data class OnRetryLoadingRecipesClicked(override val type: RecipeSection) : RecipeListEvent(type)
    data class OnSearchMoreRecipeClicked(override val type: RecipeSection) : RecipeListEvent(type)
}
