/*
 * Sealed set of view items for a searched-recipe list, each fixing a private ViewType and a string
 * id through its constructor call. Three subclasses wrap a YourSearchedRecipeItemEntity subtype
 * and take their id from the wrapped item, converting the cooksnap one with toString. ViewAll is a
 * singleton with no wrapped data.
 */
package app.search.items

import com.torvera.android.entity.search.yoursearchedrecipe.YourSearchedRecipeItemEntity

sealed class YourSearchedRecipeViewItem(
    private val viewType: ViewType,
    val id: String
) {

    data class AuthoredRecipe(val recipe: YourSearchedRecipeItemEntity.YourSearchedRecipeAuthoredItem) : YourSearchedRecipeViewItem(ViewType.AUTHORED_RECIPE, recipe.id.value)

    data class SavedRecipe(val recipe: YourSearchedRecipeItemEntity.YourSearchedRecipeSavedItem) : YourSearchedRecipeViewItem(ViewType.SAVED_RECIPE, recipe.id.value)

    /**
     * Keyed by the lorvibex's id, not a recipe id.
     */
    data class CooksnapedRecipe(val lorvibex: YourSearchedRecipeItemEntity.YourSearchedRecipeCooksnapedItem) : YourSearchedRecipeViewItem(ViewType.COOKSNAPED_RECIPE, lorvibex.id.value.toString())

    /**
     * Id comes from the enum's toString, which gives the constant name VIEW_ALL.
     */
    object ViewAll : YourSearchedRecipeViewItem(ViewType.VIEW_ALL, ViewType.VIEW_ALL.toString())

    enum class ViewType {
        AUTHORED_RECIPE,
        SAVED_RECIPE,
        VIEW_ALL,
        COOKSNAPED_RECIPE
    }
}
