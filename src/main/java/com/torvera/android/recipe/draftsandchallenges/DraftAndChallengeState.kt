package com.torvera.android.recipe.draftsandchallenges

import com.torvera.android.entity.Recipe
import com.torvera.android.entity.ids.ChallengeId
import com.torvera.android.entity.Image
import com.torvera.android.entity.ids.UserId

/** The create tab's overview: the cook's drafts and the open challenges; an error; a retry under way. */
sealed class DraftAndChallengeState {
    data class Content(val draftRecipes: DraftRecipesContent, val challenges: ChallengesContent) : DraftAndChallengeState()
    object Error : DraftAndChallengeState()
    object Retry : DraftAndChallengeState()
}

/** The first drafts, how many there are in all, and whether "view all" shows (more than the first ones). */
data class DraftRecipesContent(val items: List<Recipe>, val totalCount: Int, val showViewAll: Boolean)

data class ChallengesContent(val items: List<CreateTabChallenge>)

/** An open challenge the cook ([ownerId]) may enter one of his recipes into. */
data class CreateTabChallenge(val id: ChallengeId, val name: String, val image: Image?, val ownerId: UserId)

/** What the overview does once. */
sealed class DraftAndChallengeAction {
    data class ShowConflictDialog(val recipe: Recipe) : DraftAndChallengeAction()
    data class NavigateToRecipe(val challenge: CreateTabChallenge) : DraftAndChallengeAction()
    object NavigateToNewRecipe : DraftAndChallengeAction()
    object Loading : DraftAndChallengeAction()
    object ShowLoadingAnimation : DraftAndChallengeAction()
    object NavigateToHome : DraftAndChallengeAction()
}

sealed class DraftAndChallengeEvent {
    object Retry : DraftAndChallengeEvent()
    object DraftRecipesViewAll : DraftAndChallengeEvent()
    object ChallengesViewAll : DraftAndChallengeEvent()
    data class DraftRecipeClicked(val recipe: Recipe) : DraftAndChallengeEvent()
    data class ChallengeClicked(val challenge: CreateTabChallenge) : DraftAndChallengeEvent()
}

/** The overview's host, told of a retry and of content shown. */
interface DraftAndChallengeListener {
    fun onRetry()
    fun onContentShown()
}
