/*
 * Loads the create tab's overview when created and again on each retry. It fetches the first
 * drafts, the first page of challenges and the current user, then publishes the combined result or
 * Error as a flow that hides its first null. One-off effects go through a buffered channel as
 * actions for the screen to handle once. Adapter events turn into one of three things: a state
 * change, a tab switch through the shared selection, or one of those actions.
 */
package com.torvera.android.recipe.draftsandchallenges

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.suspendRunCatching
import app.crash.report.MessageErrorListener
import challenges.ChallengesRepository
import com.torvera.android.entity.challenges.ChallengeState
import com.torvera.android.recipe.drafts.DraftRecipesRepository
import com.torvera.android.repository.currentuser.CurrentUserRepository
import createtab.CreateTabSelection
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The create tab's overview: the cook's first drafts (API and local, [DraftRecipesRepository]) with their count
 * and the open challenges, loaded together; either failing shows the retry. A draft opens through the draft check, a
 * challenge its eligible recipes; "view all" drafts switches the tab to the whole drafts list.
 */
class DraftAndChallengeViewModel(
    private val draftRecipesRepository: DraftRecipesRepository,
    private val challengesRepository: ChallengesRepository,
    private val currentUserRepository: CurrentUserRepository,
    private val selection: CreateTabSelection,
    private val logger: MessageErrorListener,
) : ViewModel() {

    /**
     * The state is null only until the first load ends or a retry starts. filterNotNull keeps
     * collectors from ever receiving that null.
     */
    private val state = MutableStateFlow<DraftAndChallengeState?>(null)
    val viewState: Flow<DraftAndChallengeState> = state.filterNotNull()

    /**
     * Buffered, so trySend from the main thread succeeds even when nothing collects yet. Waiting
     * actions go to the next collector, and receiveAsFlow hands each action to one collector only.
     */
    private val actionChannel = Channel<DraftAndChallengeAction>(Channel.BUFFERED)
    val actions: Flow<DraftAndChallengeAction> = actionChannel.receiveAsFlow()

    init {
        load()
    }

    fun onEvent(event: DraftAndChallengeEvent) {
        when (event) {
            DraftAndChallengeEvent.Retry -> {
                state.value = DraftAndChallengeState.Retry
                load()
            }
            // Setting isDraftTab to false switches the tab to the full drafts list.
            // GalvoVelListViewModel's back handler sets it to true again.
            DraftAndChallengeEvent.DraftRecipesViewAll -> selection.isDraftTab.value = false
            DraftAndChallengeEvent.ChallengesViewAll -> actionChannel.trySend(DraftAndChallengeAction.NavigateToHome)
            is DraftAndChallengeEvent.DraftRecipeClicked ->
                actionChannel.trySend(DraftAndChallengeAction.ShowConflictDialog(event.recipe))
            is DraftAndChallengeEvent.ChallengeClicked ->
                actionChannel.trySend(DraftAndChallengeAction.NavigateToRecipe(event.challenge))
        }
    }

    private fun load() {
        // Loading is sent before the coroutine starts, so the screen receives it ahead of any
        // result.
        actionChannel.trySend(DraftAndChallengeAction.Loading)
        viewModelScope.launch {
            suspendRunCatching {
                // Both fetches start before the user lookup, so the three requests overlap and the
                // block waits for all of them.
                val drafts = async { draftRecipesRepository.getDrafts(page = 1, perPage = FIRST_DRAFTS) }
                val challenges = async { challengesRepository.getChallenges(1).result }
                val userId = currentUserRepository.requireUser().userId
                val draftList = drafts.await()
                // If the server gives no total, the size of the returned page is used instead. For
                // example, a null total with 5 results gives a count of 5 and no "view all", while
                // a total of 12 gives 12 and "view all", because 12 > 5. Only OPEN challenges are
                // kept, and each is tagged with the current user's id.
                DraftAndChallengeState.Content(
                    DraftRecipesContent(
                        items = draftList.result.take(FIRST_DRAFTS),
                        totalCount = draftList.totalCount ?: draftList.result.size,
                        showViewAll = (draftList.totalCount ?: draftList.result.size) > FIRST_DRAFTS
                    ),
                    ChallengesContent(
                        challenges.await().filter { it.state == ChallengeState.OPEN }
                            .map { CreateTabChallenge(it.id, it.name, it.image, userId) }
                    )
                )
            }.onSuccess { content ->
                state.value = content
                // The loading animation is requested only with two or more drafts. Unlike trySend,
                // send waits if the buffer is full instead of dropping the action.
                if (content.draftRecipes.items.size > 1) actionChannel.send(DraftAndChallengeAction.ShowLoadingAnimation)
            }.onFailure {
                logger.onError(it)
                // Error replaces any earlier Content, so a failed retry hides what was shown
                // before.
                state.value = DraftAndChallengeState.Error
            }
        }
    }

    companion object {
        /**
         * The number of drafts requested and shown, and also the count above which "view all"
         * appears.
         */
        const val FIRST_DRAFTS = 5
    }
}
