package app.actions

import com.torvera.android.entity.Image
import com.torvera.android.entity.Recipe

// The recipe view's recipe actions (the recipe view model sends and follows them on recipeActions).

/** A recipe edited and saved; its open views reload it. */
data class RecipeEdited(val recipeId: String) : RecipeAction()

/** A recipe's cover image changed; a view showing another image reloads. */
data class RecipeImageUpdated(val image: Image?) : RecipeAction()

/** A recipe changed in place; its open views show the new copy. */
data class RecipeUpdated(val recipe: Recipe) : RecipeAction()

/** A recipe rendered on its view. */
data class RecipeDisplayed(val recipe: Recipe) : RecipeAction()

/** A recipe's view opened. */
data class RecipeViewed(val recipeId: String) : RecipeAction()
