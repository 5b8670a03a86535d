// Stand-in (README: Stand-ins): the API stand-in's recipe challenges (ContestApi): the challenges with their state
// from their opening and closing times, a cook's entries (one of his published recipes, while the challenge is open)
// and the recipes he can still enter.
package apistub

import com.torvera.android.openapi.data.ChallengesResultDTO
import com.torvera.android.openapi.data.ContestDTO
import com.torvera.android.openapi.data.ContestEntryDTO
import com.torvera.android.openapi.data.ContestEntryResultDTO
import com.torvera.android.openapi.data.ContestRequestBodyWrapperDTO
import com.torvera.android.openapi.data.ContestResultDTO
import com.torvera.android.openapi.data.EligibleRecipesResultDTO
import com.torvera.android.openapi.data.OffsetPaginationExtraDTO
import com.torvera.android.openapi.data.OffsetPaginationWithChallengeCountsExtraAllOfCountsDTO
import com.torvera.android.openapi.data.OffsetPaginationWithChallengeCountsExtraDTO
import com.torvera.android.openapi.data.RecipePreviewDTO
import java.net.URI
import java.time.Instant
import java.time.format.DateTimeFormatter

private fun StandInStore.Contest.state(now: Instant): ContestDTO.State = when {
    now < openedAt -> ContestDTO.State.COMING_SOON
    now < closedAt -> ContestDTO.State.OPEN
    else -> ContestDTO.State.FINISHED
}

private fun StandInStore.Contest.entryStatus(viewer: StandInStore.User?, state: ContestDTO.State) = when {
    viewer == null || viewer.id !in entries.values -> ContestDTO.UserEntryStatus.UNENTERED
    state == ContestDTO.State.FINISHED -> ContestDTO.UserEntryStatus.COMPLETED
    else -> ContestDTO.UserEntryStatus.ENTERED
}

private fun ApiStandIn.Call.contestDto(contest: StandInStore.Contest): ContestDTO {
    val state = contest.state(Instant.now())
    return ContestDTO(
        ContestDTO.Type.CONTEST, contest.id, null, contest.name, null, null, null, state,
        DateTimeFormatter.ISO_INSTANT.format(contest.openedAt), DateTimeFormatter.ISO_INSTANT.format(contest.closedAt),
        null, URI("${store.baseUrl}/challenges/${contest.id}"), contest.entries.size, contest.entryStatus(userOrNull, state),
        emptyList(), emptyList(), null,
        contest.entries.keys.reversed().mapNotNull { store.recipes[it] }.map { store.recipePreview(it) },
    )
}

private fun ApiStandIn.Call.contest(): StandInStore.Contest =
    store.contests[pathInt("contest_id")] ?: throw ApiStandIn.ApiError(404, "not_found", "No challenge")

/** The viewer's published recipes that are not in the challenge yet, newest first. */
private fun ApiStandIn.Call.eligibleRecipes(contest: StandInStore.Contest) =
    store.publishedRecipes(user()).filter { it.id !in contest.entries }.sortedByDescending { it.publishedAt }

fun ApiStandIn.challengeRoutes() {
    route("GET", "challenges") {
        val now = Instant.now()
        val viewer = userOrNull
        val contests = store.contests.values.sortedByDescending { it.openedAt }
        val states = contests.map { it.state(now) }
        val page = page(contests)
        ChallengesResultDTO(
            page.items.map { contestDto(it) },
            OffsetPaginationWithChallengeCountsExtraDTO(
                page.total, page.links,
                OffsetPaginationWithChallengeCountsExtraAllOfCountsDTO(
                    states.count { it == ContestDTO.State.OPEN }, states.count { it == ContestDTO.State.COMING_SOON },
                    states.count { it == ContestDTO.State.FINISHED },
                    contests.count { it.entryStatus(viewer, it.state(now)) == ContestDTO.UserEntryStatus.COMPLETED },
                ),
            ),
        )
    }
    route("GET", "contests/{contest_id}") { ContestResultDTO(contestDto(contest())) }
    route("GET", "me/contests/{contest_id}/eligible_recipes") {
        val page = page(eligibleRecipes(contest()))
        EligibleRecipesResultDTO(
            page.items.map {
                RecipePreviewDTO(
                    RecipePreviewDTO.Type.RECIPE_PREVIEW, it.id, it.title, it.imageVerticalOffset,
                    it.imageHorizontalOffset, it.publishedAt, it.userId, it.image,
                )
            },
            OffsetPaginationExtraDTO(page.total, page.links),
        )
    }
    route("POST", "contests/{contest_id}/entries") {
        val contest = contest()
        if (contest.state(Instant.now()) != ContestDTO.State.OPEN) {
            throw ApiStandIn.ApiError(422, "challenge_closed", "The challenge is not open")
        }
        val recipeId = body(ContestRequestBodyWrapperDTO::class.java).entry.recipeId
        if (eligibleRecipes(contest).none { it.id == recipeId }) {
            throw ApiStandIn.ApiError(422, "not_eligible", "This recipe can't enter the challenge")
        }
        contest.entries[recipeId] = user().id
        ContestEntryResultDTO(ContestEntryDTO(ContestEntryDTO.Type.CONTEST_ENTRY, store.newId(), recipeId, contest.id))
    }
}
