package challenges.list

import com.torvera.android.entity.challenges.Challenge

/**
 * The challenge list's navigation events: a challenge was picked, or the list is to be loaded again
 * (a recipe was entered into a challenge).
 */
internal data class OpenChallengeEvent(val challengeRecipe: Challenge) : ChallengeListEvent()

internal object RefreshChallengesEvent : ChallengeListEvent()
