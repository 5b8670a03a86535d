/*
 * Drives a screen that lists the recipes eligible for one challenge. Recipes are paged from the
 * repository, and the challenge itself is cached in saved state. User choices arrive through
 * onViewEvent and handleEvent, and RecipeSelected and RecipeListRequested events arrive on the
 * shared notification pipeline. Results leave in two ways: uiState holds the latest banner state,
 * and events carries one-shot navigation actions such as dialogs, toasts and screen changes.
 * Entering a recipe calls the repository, broadcasts an updated copy of the challenge and then
 * opens the challenge detail screen.
 */
package com.torvera.android.challenges.recipes

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import com.torvera.android.analyticscontract.puree.logs.RecipeEditorLog
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.Via
import analytics.Analytics
import app.actions.RecipeActionAddedToChallenge
import actions.RecipeListRequested
import actions.RecipeSelected
import app.challenges.ui.ChallengeNavAction
import app.challenges.ui.ChallengeViewEventListener
import app.challenges.ui.NavigateBack
import app.challenges.ui.OpenChallengeDetailScreen
import app.challenges.ui.Retry
import app.challenges.ui.ShowConfirmationDialog
import app.challenges.ui.ShowConfirmationDialogForNewRecipe
import app.challenges.ui.ShowToast as ShowError
import app.challenges.ui.ShowRecipeList
import app.coroutines.suspendRunCatching
import app.crash.report.MessageErrorListener
import app.events.EventPipelines
import app.ui.extensions.toUserText
import challenges.ChallengesRepository
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.RecipePreview
import com.torvera.android.entity.challenges.Challenge
import com.torvera.android.entity.ids.ChallengeId
import paging.NetworkPager
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

internal class EligibleRecipeListViewModel(
    private val challengeId: ChallengeId,
    private val savedStateHandle: SavedStateHandle,
    private val challengesRepository: ChallengesRepository,
    private val logger: MessageErrorListener,
    private val analytics: Analytics,
    private val eventPipelines: EventPipelines,
    pagerFactory: NetworkPager
) : ViewModel(), ChallengeViewEventListener {


    /**
     * Backed by the SavedStateHandle, so a challenge loaded once is read back from there rather
     * than fetched again. It stays null until getChallenge first succeeds.
     */
    private var savedChallenge: Challenge?
        get() = savedStateHandle.get<Challenge>(CHALLENGE_KEY)
        set(value) = savedStateHandle.set(CHALLENGE_KEY, value)

    /**
     * Each page request calls getEligibleRecipes with this challenge and the requested page
     * number, and paging runs in viewModelScope.
     */
    val pagingDataFlow: Flow<PagingData<RecipePreview>> = pagerFactory.pagingWithIntExtraFetcher(
        { page -> challengesRepository.getEligibleRecipes(challengeId, page) },
        viewModelScope
    )

    /**
     * Starts at null, so no banner shows until the challenge loads. It is then set to ShowBanner,
     * and to BannerDismissed when the user cancels.
     */
    private val _uiState = MutableStateFlow<ChallengeEvent?>(null)
    val uiState: Flow<ChallengeEvent?>
        get() = _uiState.asStateFlow()

    /**
     * BUFFERED capacity lets trySend queue actions while nothing collects. receiveAsFlow hands
     * each action to only one collector. When the buffer is full, trySend drops the action without
     * suspending.
     */
    private val eventChannel = Channel<ChallengeNavAction>(Channel.BUFFERED)
    val events: Flow<ChallengeNavAction>
        get() = eventChannel.receiveAsFlow()

    init {
        getChallenge {
            // Shows the banner at once if the challenge is already in saved state, otherwise after
            // the network load succeeds.
            _uiState.value = ChallengeEvent.ShowBanner(it)
        }
        setupEventPipelines()
    }


    /**
     * Maps a full Recipe to the preview type carried by the confirmation dialog. A null title
     * becomes an empty string, and reactions start empty.
     */
    private fun Recipe.toRecipePreview(): RecipePreview {
        return RecipePreview(
            id = this.id,
            title = this.title ?: "",
            userId = this.user.userId,
            image = this.image,
            reactions = emptyList()
        )
    }

    // Uses the challenge kept in the saved state, otherwise loads it and keeps it there.
    private fun getChallenge(onLoaded: (Challenge) -> Unit) {
        // When the challenge is cached, onLoaded runs synchronously and no coroutine is launched.
        // Only a null savedChallenge reaches the launch.
        savedChallenge?.let(onLoaded) ?: viewModelScope.launch {
            suspendRunCatching { challengesRepository.getChallenge(challengeId) }
                .onSuccess {
                    savedChallenge = it
                    onLoaded(it)
                }
                .onFailure {
                    // A failure leaves savedChallenge null, so the next call tries the load again.
                    // onLoaded is not called, and the user sees only the error toast.
                    logger.onError(it)
                    eventChannel.trySend(ShowError(it.toUserText()))
                }
        }
    }

    private fun addRecipeToChallenge(recipePreview: RecipePreview, challenge: Challenge) {
        // Queued before the request starts, so it comes ahead of either the success or the error
        // action.
        eventChannel.trySend(Retry)
        viewModelScope.launch {
            suspendRunCatching {
                challengesRepository.enterContest(challenge.id, recipePreview.id.value)
            }.onSuccess {
                // For example, entriesCount 4 becomes 5, and the new recipe goes to the front of
                // latestRecipes. savedChallenge is not updated, and the detail screen receives the
                // original challenge.
                val updatedChallenge = challenge.copy(
                    entriesCount = challenge.entriesCount + 1,
                    latestRecipes = listOf(recipePreview) + challenge.latestRecipes
                )
                eventPipelines.notificationEvents.emit(RecipeActionAddedToChallenge(updatedChallenge))
                eventChannel.trySend(OpenChallengeDetailScreen(recipePreview, challenge))
            }.onFailure {
                logger.onError(it)
                eventChannel.trySend(ShowError(it.toUserText()))
            }
        }
    }

    private fun logCreateRecipeButtonTapped() {
        // Records a START editor event from the challenge recipe selector. The Via entry whose
        // name matches the legacy constant is used, or null if none matches. challengeId is null
        // if the challenge has not loaded yet.
        analytics.log(
            RecipeEditorLog(
                recipeId = EMPTY,
                event = RecipeEditorLog.Event.START,
                ref = FindMethod.CHALLENGE_RECIPE_SELECTOR,
                via = Via.entries.find { it.name == LegacyVia.CREATE_RECIPE_BUTTON.name },
                challengeId = savedChallenge?.id?.toString()
            )
        )
        eventChannel.trySend(NavigateBack)
    }

    private fun setupEventPipelines() {
        viewModelScope.launch {
            // Each RecipeSelected is mapped to a preview. The list is shown first, then a
            // new-recipe confirmation dialog once the challenge is available.
            eventPipelines.notificationEvents
                .filterIsInstance<RecipeSelected>()
                .map { it.recipe.toRecipePreview() }
                .collect { recipePreview ->
                    eventChannel.trySend(ShowRecipeList)
                    getChallenge {
                        eventChannel.trySend(ShowConfirmationDialogForNewRecipe(recipePreview, challenge = it))
                    }
                }
        }

        // Runs in a separate coroutine so the two collectors on the shared pipeline proceed
        // independently.
        viewModelScope.launch {
            eventPipelines.notificationEvents
                .filterIsInstance<RecipeListRequested>()
                .collect {
                    eventChannel.trySend(ShowRecipeList)
                }
        }
    }

    /**
     * The click waits for the challenge, loading it if needed, so the dialog always has one. If
     * the load fails, no dialog is sent.
     */
    override fun onViewEvent(viewEvent: RecipeEvent) = when (viewEvent) {
        is RecipeEvent.OnRecipeClicked -> getChallenge {
            eventChannel.trySend(
                ShowConfirmationDialog(
                    recipe = viewEvent.recipe,
                    challenge = it
                )
            )
        }
    }

    fun handleEvent(events: RecipeChallengeEvent) = when (events) {
        is RecipeChallengeEvent.AddRecipeToChallenge -> {
            addRecipeToChallenge(events.recipe, events.challenge)
        }
        // Logs the create-recipe START event and then navigates back.
        RecipeChallengeEvent.RecipeAddCancelled -> logCreateRecipeButtonTapped()
        RecipeChallengeEvent.ChallengeAddCancelled -> {
            // Changes only the banner state and sends no navigation action.
            _uiState.value = ChallengeEvent.BannerDismissed
        }
    }

    companion object {
        /**
         * Key under which the loaded challenge is stored in the SavedStateHandle.
         */
        private const val CHALLENGE_KEY = "challengeKey"
        private const val EMPTY = ""
    }
}
