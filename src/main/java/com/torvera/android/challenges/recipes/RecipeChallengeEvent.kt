/*
 * Events for adding a recipe to a challenge: a confirmed add carrying both recipe and challenge,
 * or a cancel on either side.
 */
package com.torvera.android.challenges.recipes

import com.torvera.android.entity.RecipePreview
import com.torvera.android.entity.challenges.Challenge

internal sealed class RecipeChallengeEvent {
    data class AddRecipeToChallenge(val recipe: RecipePreview, val challenge: Challenge) : RecipeChallengeEvent()
    object RecipeAddCancelled : RecipeChallengeEvent()
    object ChallengeAddCancelled : RecipeChallengeEvent()
}
