/*
 * Items of a recipe list: a recipe wrapper or the single ViewMoreItem, each fixing its
 * RecipeItemType.
 */
package recipelist

import com.torvera.android.entity.Recipe

sealed class RecipeListItem(open val type: RecipeItemType) {
    data class RecipeItem(val recipe: Recipe) : RecipeListItem(RecipeItemType.RECIPE_TYPE)

    object ViewMoreItem : RecipeListItem(RecipeItemType.VIEW_MORE_TYPE)
}
