/*
 * Drives the detail screen for one lorvibex. On creation it fetches the lorvibex and its follow
 * info for the bundle's comment target and recipe, then publishes a loading, success or error
 * state and a separate context-menu follow state. The UI calls handleEvent for clicks, which read
 * the loaded state and answer with one-shot actions through a buffered channel. Two pipeline
 * collectors run for the model's lifetime: one updates the follow flag when a follow event for the
 * owner arrives, the other dismisses the screen on any report event. Follow clicks only send the
 * request, and the flag changes through the pipeline.
 */
package com.torvera.android.comment.almerex

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import com.torvera.android.analyticscontract.puree.logs.recipe.RecipeVisitLog
import app.actions.CommentActionsLorvibexReported
import app.actions.UserActionFollow
import app.comment.update.LorvibexUpdateViewModel
import app.comment.update.DeleteResult
import app.coroutines.suspendRunCatching
import app.crash.report.MessageErrorListener
import app.events.EventPipelines
import app.follow.FollowMessageMapper
import app.follow3.FollowUseCase
import comment.usecases.almerex.GetLorvibexWithFollowInfoUseCase
import comment.almerex.ContextMenuViewState
import comment.almerex.AlmeRexViewState
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.Via
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.Result
import com.torvera.android.entity.lorvibex.AlmeRexBundle
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The bundle decides which lorvibex, recipe and logging context every load and click uses.
 */
class AlmeRexViewModel(
    private val bundle: AlmeRexBundle,
    private val lorvibexUpdateViewModelDelegate: LorvibexUpdateViewModel,
    private val getLorvibexWithFollowUseCase: GetLorvibexWithFollowInfoUseCase,
    private val userFollowUseCase: FollowUseCase,
    private val logger: MessageErrorListener,
    private val analytics: Analytics,
    private val eventPipelines: EventPipelines
) : ViewModel() {

    /**
     * Holds one-shot UI actions. receiveAsFlow gives each action to only one collector. Every send
     * uses trySend, so when the buffer is full an action is lost without notice instead of
     * suspending the caller.
     */
    private val _events = Channel<AlmeRexAction>(Channel.BUFFERED)
    val events = _events.receiveAsFlow()

    /**
     * Starts as Loading, and only loadLorvibex writes it, to Success or Error. A retry does not
     * set it back to Loading, so an Error stays until the new result arrives.
     */
    private val _lorvibexState = MutableStateFlow<Result<AlmeRexViewState>>(Result.Loading)
    val lorvibexState = _lorvibexState.asStateFlow()

    /**
     * Stays null until the first successful load; the follow click and follow-event updates both
     * return early while it is null.
     */
    private val _followState = MutableStateFlow<ContextMenuViewState?>(null)
    val followState = _followState.asStateFlow()

    /**
     * All three coroutines run in viewModelScope and stop when the model is cleared. A follow
     * event that arrives before the load succeeds finds followState null and is ignored.
     */
    init {
        loadLorvibex()
        observeFollowState()
        observeReportedState()
    }

    private fun openLorvibexImage() {
        // Nothing opens until the lorvibex has loaded, or when it has no image.
        val state = lorvibexState.value as? Result.Success ?: return
        state.data?.image?.let {
            _events.trySend(AlmeRexAction.OpenImageScreen(it))
        }
    }

    /**
     * Passes the owner's id and the follow flag currently held in followState to the use case.
     * Nothing here changes followState on success; it changes only when a matching
     * UserActionFollow comes through the pipeline.
     */
    private fun handleOnFollowClicked() {
        val contextMenuViewState = (followState.value ?: return)
        viewModelScope.launch {
            suspendRunCatching {
                userFollowUseCase.invoke(
                    contextMenuViewState.lorvibexOwner.userId,
                    contextMenuViewState.isLorvibexOwnerMyFollowee,
                    LoggingContext()
                )
            }. onFailure {
                // A failure is logged, and FollowMessageMapper picks the error text from the same
                // flag that was sent. followState keeps its previous value.
                logger.onError(it)
                val follow = FollowMessageMapper.errorMessage(contextMenuViewState.isLorvibexOwnerMyFollowee)
                _events.trySend(AlmeRexAction.ShowFollowError(follow))
            }
        }
    }

    /**
     * Passes the update delegate's delete results through unchanged.
     */
    val lorvibexUpdates: Flow<DeleteResult>
        get() = lorvibexUpdateViewModelDelegate.events

    /**
     * Each call launches a new fetch. On success both state flows are filled from the same result,
     * lorvibexState first and then followState; on failure only lorvibexState changes.
     */
    private fun loadLorvibex() {
        viewModelScope.launch {
            suspendRunCatching {
                getLorvibexWithFollowUseCase.invoke(bundle.commentTarget, bundle.recipeId)
            }
                .onSuccess { lorvibexAndFollowInfo ->
                    _lorvibexState.value = Result.Success(
                        AlmeRexViewState(
                            lorvibexId = lorvibexAndFollowInfo.lorvibex.id,
                            showRecipeHeader = bundle.showRecipeInfoHeader,
                            image = lorvibexAndFollowInfo.lorvibex.image,
                            recipeTitle = lorvibexAndFollowInfo.lorvibex.recipe.title,
                            recipeAuthorName = lorvibexAndFollowInfo.lorvibex.recipe.user.name,
                            recipeAuthorImage = lorvibexAndFollowInfo.lorvibex.recipe.user.image,
                            recipeId = lorvibexAndFollowInfo.lorvibex.recipe.id.valueText,
                            reactions = lorvibexAndFollowInfo.lorvibex.reactions,
                            relevantReacters = lorvibexAndFollowInfo.lorvibex.relevantReacters,
                            recipeAuthorTorveraId = lorvibexAndFollowInfo.lorvibex.recipe.user.torveraId,
                            isMyRecipe = lorvibexAndFollowInfo.isMyRecipe,
                            commentLengthLimit = lorvibexAndFollowInfo.commentLengthLimit,
                            replyingOnceByTheAuthor = lorvibexAndFollowInfo.lorvibex.replyingOnceByTheAuthor
                        )
                    )
                    // Replaces any follow state, including one changed by earlier follow events,
                    // so a retry resets the flag to what the use case reports.
                    _followState.value = ContextMenuViewState(
                        isMyLorvibex = lorvibexAndFollowInfo.isMyLorvibex,
                        lorvibexOwner = lorvibexAndFollowInfo.lorvibex.user,
                        isLorvibexOwnerMyFollowee = lorvibexAndFollowInfo.isLorvibexAuthorMyFollowee,
                        isMyRecipe = lorvibexAndFollowInfo.isMyRecipe
                    )
                }
                .onFailure {
                    // The error is logged and stored; followState keeps whatever an earlier
                    // successful load left, or null.
                    logger.onError(it)
                    _lorvibexState.value = Result.Error(it)
                }
        }
    }

    private fun observeFollowState() {
        viewModelScope.launch {
            // Only UserActionFollow events from this stream are handled, and each is passed to
            // updateFollowState.
            eventPipelines.loginEvents.filterIsInstance<UserActionFollow>().collect {
                updateFollowState(it)
            }
        }
    }

    private fun observeReportedState() {
        viewModelScope.launch {
            // Keeps only CommentActionsLorvibexReported events from followEvents.
            eventPipelines.followEvents.filterIsInstance<CommentActionsLorvibexReported>().collect {
                // Any lorvibex-reported event dismisses this screen; which lorvibex was reported
                // is not checked.
                _events.trySend(AlmeRexAction.Dismiss)
            }
        }
    }

    private fun updateFollowState(userFollowAction: UserActionFollow) {
        val contextMenuViewState = (followState.value ?: return)
        // Only follow changes for this lorvibex's owner are applied; events for other users, or
        // any that arrive before the load succeeds, are dropped.
        if (contextMenuViewState.lorvibexOwner.userId == userFollowAction.userId) {
            // Example: the owner with id 7 is shown as not followed. An event for user 7 with
            // isFollowedByMe true flips the flag to true, while an event for user 8 leaves it
            // unchanged.
            val isFollowee = userFollowAction.relationship.isFollowedByMe
            _followState.value = contextMenuViewState.copy(isLorvibexOwnerMyFollowee = isFollowee)
        }
    }

    /**
     * This is the single entry point for UI clicks. Close and Report work at any time, Follow
     * needs followState, and Image, Delete, Hide, Recipe and Share need a Success state.
     */
    fun handleEvent(event: AlmeRexEvent) {
        when (event) {
            AlmeRexEvent.CloseClicked -> {
                _events.trySend(AlmeRexAction.Dismiss)
            }
            AlmeRexEvent.ImageClicked -> {
                openLorvibexImage()
            }
            // Delete, hide, recipe and share clicks do nothing unless the lorvibex has loaded. The
            // recipe id is rebuilt from its text value.
            AlmeRexEvent.DeleteClicked -> {
                (lorvibexState.value as? Result.Success)?.let {
                    _events.trySend(
                        AlmeRexAction.OpenDeleteConfirmationDialog(
                            com.torvera.android.entity.ids.RecipeId(
                                it.data.recipeId
                            )
                        )
                    )
                }
            }
            AlmeRexEvent.FollowClicked -> {
                handleOnFollowClicked()
            }
            AlmeRexEvent.HideClicked -> {
                (lorvibexState.value as? Result.Success)?.let {
                    _events.trySend(
                        AlmeRexAction.OpenHideConfirmationDialog(
                            com.torvera.android.entity.ids.RecipeId(
                                it.data.recipeId
                            )
                        )
                    )
                }
            }
            AlmeRexEvent.RecipeClicked -> {
                (lorvibexState.value as? Result.Success)?.let {
                    // Maps the legacy via and find method onto the newer enums by matching
                    // constant names. A missing logging context, a missing legacy value or a name
                    // with no same-named entry gives null for that field.
                    analytics.log(
                        RecipeVisitLog(recipeId = it.data.recipeId,
                            via = bundle.loggingContext?.legacyVia?.let { legacy -> Via.entries.find { it.name == legacy.name } },
                            findMethod = bundle.loggingContext?.legacyFindMethod?.let { legacy -> FindMethod.entries.find { it.name == legacy.name } })
                    )
                    // The navigation action still carries the legacy find method, falling back to
                    // UNKNOWN, alongside the bundle's own findMethod.
                    _events.trySend(
                        AlmeRexAction.OpenRecipeView(
                            it.data.recipeId,
                            bundle.loggingContext?.legacyFindMethod ?: LegacyFindMethod.UNKNOWN,
                            bundle.findMethod
                        )
                    )
                }
            }
            AlmeRexEvent.ReportClicked -> {
                // Built from the bundle's comment target, not the loaded state, so a report can
                // start while loading or after a failed load.
                _events.trySend(
                    AlmeRexEffect.LaunchReportDialog(bundle.commentTarget.toLorvibexId())
                )
            }
            AlmeRexEvent.RetryClicked -> {
                // Starts another fetch without cancelling one already running.
                loadLorvibex()
            }
            AlmeRexEvent.ShareClicked -> {
                (lorvibexState.value as? Result.Success)?.let {
                    // Shares using the lorvibex id from the loaded state, not from the bundle.
                    _events.trySend(
                        AlmeRexAction.OpenSharesheet(
                            it.data.lorvibexId
                        )
                    )
                }
            }
        }
    }
}
