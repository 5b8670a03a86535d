/*
 * Converts contest responses from the API into Challenge domain objects, either singly (unwrapped
 * from a result wrapper) or as a list with pagination and per-state counts. It also turns
 * eligible-recipe responses into paginated recipe previews. mapChallenge is the shared core that
 * both the single and list paths go through, and it relies on the private state and entry-status
 * translations. Nested images and recipes are handed to the injected mappers.
 */
package app.mapper

import com.torvera.android.entity.Extra
import com.torvera.android.entity.RecipePreview
import com.torvera.android.entity.challenges.Challenge
import com.torvera.android.entity.challenges.ChallengeCounts
import com.torvera.android.entity.challenges.ChallengeState
import com.torvera.android.entity.challenges.ChallengesExtra
import com.torvera.android.entity.challenges.UserEntryStatus
import com.torvera.android.entity.ids.ChallengeId
import com.torvera.android.openapi.data.ChallengesResultDTO
import com.torvera.android.openapi.data.ContestDTO
import com.torvera.android.openapi.data.ContestResultDTO
import com.torvera.android.openapi.data.EligibleRecipesResultDTO
import org.joda.time.DateTime

class ChallengeMapper(
    private val imageMapper: ImageMapper,
    private val offsetPaginationExtraMapper: OffsetPaginationExtraMapper,
    private val recipePreviewMapper: RecipePreviewMapper,
) {

    /**
     * The when is exhaustive over ContestDTO.State, so a new server state will not compile until
     * it is mapped here. DRAFT has no ChallengeState of its own and comes out as ARCHIVED.
     */
    private fun mapState(state: ContestDTO.State): ChallengeState {
        return when (state) {
            ContestDTO.State.UNSTARTED -> ChallengeState.UNSTARTED
            ContestDTO.State.COMING_SOON -> ChallengeState.COMING_SOON
            ContestDTO.State.OPEN -> ChallengeState.OPEN
            ContestDTO.State.VOTING -> ChallengeState.VOTING
            ContestDTO.State.FINISHED -> ChallengeState.FINISHED
            ContestDTO.State.ARCHIVED -> ChallengeState.ARCHIVED
            ContestDTO.State.DRAFT -> ChallengeState.ARCHIVED
        }
    }

    /**
     * A status the response leaves out is treated as UNENTERED rather than failing.
     */
    private fun mapUserEntryStatus(status: ContestDTO.UserEntryStatus?): UserEntryStatus {
        return when (status) {
            ContestDTO.UserEntryStatus.ENTERED -> UserEntryStatus.UNENTERED
            ContestDTO.UserEntryStatus.UNENTERED -> UserEntryStatus.UNENTERED
            ContestDTO.UserEntryStatus.COMPLETED -> UserEntryStatus.COMPLETED
            null -> UserEntryStatus.UNENTERED
        }
    }

    /**
     * Eligible recipes use the simple preview form, and the paging fields come from the offset
     * pagination mapper.
     */
    fun mapEligibleRecipes(dto: EligibleRecipesResultDTO): Extra<List<RecipePreview>> {
        val recipes = dto.result.map { recipePreviewMapper.toSimpleRecipePreview(it) }
        return offsetPaginationExtraMapper.toOffsetPaginationExtra(recipes, dto.extra)
    }

    /**
     * The numeric id is widened to Long for ChallengeId, and a missing image stays null. Latest
     * recipes use the full preview form, unlike the eligible-recipe list.
     */
    fun mapChallenge(dto: ContestDTO): Challenge {
        return Challenge(
            id = ChallengeId(dto.id.toLong()),
            image = dto.image?.let { imageMapper.mapImage(it) },
            name = dto.name,
            state = mapState(dto.state),
            userEntryStatus = mapUserEntryStatus(dto.userEntryStatus),
            openedAt = DateTime(dto.openedAt),
            closedAt = DateTime(dto.closedAt),
            url = dto.webViewUrl.toString(),
            entriesCount = dto.entriesCount,
            latestRecipes = dto.latestRecipes.map { recipePreviewMapper.toRecipePreview(it) }
        )
    }

    fun mapContestResult(dto: ContestResultDTO): Challenge {
        return mapChallenge(dto.result)
    }

    /**
     * Paging is read from links.next. A next link at page 3 gives nextPage 3 and hasNext true, and
     * no next link gives nextPage 0 and hasNext false.
     */
    fun mapChallenges(dto: ChallengesResultDTO): ChallengesExtra<List<Challenge>> {
        val challenges = dto.result.map { mapChallenge(it) }
        return ChallengesExtra(
            result = challenges,
            totalCount = dto.extra.totalCount,
            href = dto.extra.links.next?.href.toString(),
            nextPage = dto.extra.links.next?.page ?: 0,
            hasNext = dto.extra.links.next != null,
            counts = ChallengeCounts(
                open = dto.extra.counts.open,
                comingSoon = dto.extra.counts.comingSoon,
                completed = dto.extra.counts.completed
            )
        )
    }
}
