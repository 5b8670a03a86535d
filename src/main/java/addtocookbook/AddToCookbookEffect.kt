package addtocookbook

import com.torvera.android.entity.ids.CookbookId
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.Recipe

/** What the add-to-cookbook tray does once. */
sealed interface AddToCookbookEffect {
    /** The recipe is in the cookbook: the tray hands the cookbook back to its caller and closes. */
    data class DismissWithResultEffect(val responseData: CookbookId) : AddToCookbookEffect
    /** Opens the recipe in the tray's place, and a cookbook with the recipe (the tray's view model sends neither yet). */
    data class RecipeNavigationEffect(val recipeId: RecipeId) : AddToCookbookEffect
    data class CookbookNavigationEffect(val cookbookId: CookbookId, val recipe: Recipe?) : AddToCookbookEffect
}
