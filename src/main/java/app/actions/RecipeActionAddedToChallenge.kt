/*
 * Recipe event carrying the challenge, compared by data class equality.
 */
package app.actions

import com.torvera.android.entity.challenges.Challenge

data class RecipeActionAddedToChallenge(
    val challenge: Challenge,
) : RecipeAction()
