package app.challenges.ui

import com.torvera.android.entity.RecipePreview
import com.torvera.android.entity.Text
import com.torvera.android.entity.challenges.Challenge

/**
 * What the eligible-recipe screen's view model asks its screen to do: confirm a recipe's entry, show the challenge
 * after an entry, show progress or a message, open the recipe editor, reload the recipes.
 */
sealed class ChallengeNavAction

data class ShowConfirmationDialog(val recipe: RecipePreview, val challenge: Challenge) : ChallengeNavAction()

data class ShowConfirmationDialogForNewRecipe(val recipe: RecipePreview, val challenge: Challenge) : ChallengeNavAction()

data class OpenChallengeDetailScreen(val recipe: RecipePreview, val challenge: Challenge) : ChallengeNavAction()

data class ShowToast(val text: Text) : ChallengeNavAction()

object Retry : ChallengeNavAction()

object NavigateBack : ChallengeNavAction()

object ShowRecipeList : ChallengeNavAction()
