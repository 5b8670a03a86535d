/*
 * Runs the success screen shown after posting a lorvibex. On creation it loads the recipe author's
 * follow relationship into uiState, which moves from Loading to either Success or an error. View
 * events become one-shot Events on a buffered channel that the UI collects. Following the author
 * works only from a Success state: it calls the follow use case and then swaps in the new follow
 * flag, or shows a snackbar if the call fails. Analytics records a show event after each
 * successful load and a click event when Done is pressed.
 */
package comment.cooksnapsuccess

import analytics.Analytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lorvibex.view.LorvibexSuccessViewState
import app.lorvibex.view.LorvibexViewEvent
import app.coroutines.suspendRunCatching
import app.crash.report.MessageErrorListener
import app.follow.FollowMessageMapper
import app.follow2.FollowRepository
import app.follow3.FollowUseCase
import com.torvera.android.analyticscontract.puree.logs.alretro.AlreTroLog
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.Result
import com.torvera.android.entity.Via
import com.torvera.android.entity.Text
import com.torvera.android.entity.lorvibex.Lorvibex
import com.torvera.android.entity.toError
import com.torvera.android.entity.toSuccess
import cooksnapstate.Event
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class LorvibexSuccessViewModel(
    private val lorvibex: Lorvibex,
    private val showFollowRecipeAuthorNudge: Boolean,
    private val logger: MessageErrorListener,
    private val analytics: Analytics,
    private val followRepository: FollowRepository,
    private val userFollowUseCase: FollowUseCase,
) : ViewModel() {

    /**
     * trySend never suspends; once the buffer is full, further events are dropped. With
     * receiveAsFlow, each event goes to just one collector.
     */
    private val events = Channel<Event>(Channel.BUFFERED)
    fun observeEvents(): Flow<Event> = events.receiveAsFlow()

    /**
     * Starts as Loading, so the UI shows a loading state before the first relationship call
     * returns.
     */
    private val uiState = MutableStateFlow<Result<LorvibexSuccessViewState>>(Result.Loading)
    fun observeUiState(): Flow<Result<LorvibexSuccessViewState>> = uiState

    /**
     * Loading starts at construction, so no view event is needed to fill uiState.
     */
    init {
        loadLorvibex()
    }

    fun onViewEvent(viewEvent: LorvibexViewEvent) {
        when (viewEvent) {
            is LorvibexViewEvent.OnShareClicked -> {
                events.trySend(Event.ShareLorvibex(lorvibex.id))
            }
            is LorvibexViewEvent.OnRecipeAuthorInfoClicked -> {
                events.trySend(Event.OpenUserProfile(viewEvent.userId))
            }
            // The click is logged before Close is sent, so it is recorded even though the screen
            // then closes.
            LorvibexViewEvent.OnDoneClicked -> {
                logAlreTro(
                    event = AlreTroLog.Event.INTERCEPT_DIALOG_CLICK,
                    showFollowRecipeAuthorNudge = showFollowRecipeAuthorNudge
                )
                events.trySend(Event.Close)
            }
            LorvibexViewEvent.OnFollowRecipeAuthorClicked -> {
                followRecipeAuthor()
            }
            // Retry reuses the full load, which first resets uiState to Loading.
            LorvibexViewEvent.OnRetryClicked -> {
                loadLorvibex()
            }
        }
    }

    private fun followRecipeAuthor() {
        viewModelScope.launch {
            // Taps made while uiState is Loading or an error are silently ignored, because there
            // is no author state to update.
            val success = uiState.value as? Result.Success<LorvibexSuccessViewState> ?: return@launch
            val oldState = success.data
            suspendRunCatching {
                // The use case gets the author's current follow flag from the displayed state,
                // along with a logging context that marks this as the post-lorvibex nudge.
                userFollowUseCase.invoke(
                    userId = oldState.lorvibex.recipe.user.userId,
                    isMyFollowee = oldState.isRecipeAuthorFollowedByMe,
                    loggingContext = LoggingContext(
                        via = LegacyVia.FOLLOW_NUDGE_AFTER_LORVIBEX,
                        lorvibexId = oldState.lorvibex.id
                    )
                )
            }.onSuccess { followStateUpdate ->
                uiState.value = success.copy(
                    oldState.copy(
                        isRecipeAuthorFollowedByMe = followStateUpdate.relationship.isFollowedByMe
                    )
                )
            }.onFailure { ex ->
                logger.onError(ex)
                // On failure uiState is left unchanged, and the snackbar text is chosen from the
                // follow flag as it was before the call.
                events.trySend(Event.ShowSnackBar(Text.resource(FollowMessageMapper.errorMessage(oldState.isRecipeAuthorFollowedByMe))))
            }
        }
    }

    private fun loadLorvibex() {
        // Set synchronously before the coroutine starts, so a retry shows Loading straight away
        // instead of the old error.
        uiState.value = Result.Loading
        viewModelScope.launch {
            suspendRunCatching {
                // The relationship is looked up by the raw value of the recipe author's user id.
                followRepository.getRelationship(lorvibex.recipe.user.userId.value)
            }.onSuccess { relationship ->
                uiState.value = LorvibexSuccessViewState(
                    lorvibex,
                    showFollowRecipeAuthorNudge,
                    isRecipeAuthorFollowingMe = relationship.isMyFollower,
                    isRecipeAuthorFollowedByMe = relationship.isFollowedByMe
                ).toSuccess()
                // Logged only after a successful load, so each retry that succeeds logs one more
                // show event.
                logAlreTro(
                    event = AlreTroLog.Event.INTERCEPT_DIALOG_SHOW,
                    showFollowRecipeAuthorNudge = showFollowRecipeAuthorNudge
                )
            }.onFailure { ex ->
                uiState.value = ex.toError()
                // The error is both exposed to the UI, which can offer retry, and reported to the
                // logger.
                logger.onError(ex)
            }
        }
    }

    /**
     * The parameter shadows the field of the same name; both callers pass that field.
     */
    private fun logAlreTro(
        event: AlreTroLog.Event,
        showFollowRecipeAuthorNudge: Boolean
    ) {
        // via is set only when the nudge is shown, to the Via entry whose name matches
        // LegacyVia.FOLLOW_NUDGE_AFTER_LORVIBEX. If the nudge is off, or no entry matches, via is
        // null.
        analytics.log(AlreTroLog(
            event = event,
            via = if (showFollowRecipeAuthorNudge) Via.entries.firstOrNull { it.name == LegacyVia.FOLLOW_NUDGE_AFTER_LORVIBEX.name } else null,
            keyword = AlreTroLog.Keyword.POST_LORVIBEX,
            lorvibexId = lorvibex.id.valueString
        ))
    }
}
