/*
 * Fetches contest data from the contest API and turns each response into an app entity through the
 * mapper, with one network call per method. Challenge ids are converted with toInt before every
 * call. The list calls pass the page number through unchanged. Entering a contest wraps the recipe
 * id in a request body and returns nothing.
 */
package challenges

import app.mapper.ChallengeMapper
import app.openapi.ContestApi
import com.torvera.android.entity.Extra
import com.torvera.android.entity.RecipePreview
import com.torvera.android.entity.challenges.Challenge
import com.torvera.android.entity.challenges.ChallengesExtra
import com.torvera.android.entity.ids.ChallengeId
import com.torvera.android.openapi.data.ContestRequestBodyDTO
import com.torvera.android.openapi.data.ContestRequestBodyWrapperDTO

class ChallengesRepository(
    private val challengesApi: ContestApi,
    private val challengeMapper: ChallengeMapper
) {
    suspend fun getChallenges(page: Int): ChallengesExtra<List<Challenge>> {
        return challengeMapper.mapChallenges(challengesApi.getChallenges(page))
    }

    suspend fun getChallenge(challengeId: ChallengeId): Challenge {
        return challengeMapper.mapContestResult(
            challengesApi.getContest(
                challengeId.value.toInt()
            )
        )
    }

    suspend fun getEligibleRecipes(challengeId: ChallengeId, page: Int): Extra<List<RecipePreview>> {
        return challengeMapper.mapEligibleRecipes(
            challengesApi.getEligibleRecipesForContest(
                contestId = challengeId.value.toInt(),
                page = page
            )
        )
    }

    suspend fun enterContest(
        challengeId: ChallengeId,
        recipeId: String
    ) {
        // recipeId must be a decimal integer string, because toInt throws NumberFormatException
        // otherwise, before any request is sent.
        val contestRequestBody = ContestRequestBodyDTO(recipeId = recipeId.toInt())
        // The body goes into the wrapper's entry field, and the API response is not used.
        challengesApi.createContestEntry(
            challengeId.value.toInt(),
            ContestRequestBodyWrapperDTO(entry = contestRequestBody)
        )
    }
}
