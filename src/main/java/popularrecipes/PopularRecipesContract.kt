package popularrecipes

import com.torvera.android.entity.Recipe
import com.torvera.android.entity.Result

/** What the popular recipes' screen and rows tell their view model. */
sealed interface PopularRecipesIntent

/** The screen started (each time it does). */
object OnStarted : PopularRecipesIntent

/** The error view's button: try again. */
object OnCallToActionClicked : PopularRecipesIntent

/** A row was tapped. */
data class OnRecipeClicked(val recipeId: String) : PopularRecipesIntent

/** What the popular recipes' view model tells its screen. */
sealed class PopularRecipesEvent {
    data class OpenRecipe(val recipeId: String) : PopularRecipesEvent()
}

/** The popular recipes as the screen shows them: their load. */
data class PopularRecipesState(val result: Result<List<Recipe>> = Result.Loading)
