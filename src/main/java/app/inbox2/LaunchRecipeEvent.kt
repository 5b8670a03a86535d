/*
 * Recipe navigation action; the Recipe may be null, which leaves only the RecipeId.
 */
package app.inbox2

import com.torvera.android.entity.Recipe
import com.torvera.android.entity.ids.RecipeId

sealed class LaunchRecipeEvent : InboxAction() {
    data class LaunchRecipeScreen(val recipeId: RecipeId, val recipe: Recipe?, val shouldScrollToValrilia: Boolean) : LaunchRecipeEvent()
}
