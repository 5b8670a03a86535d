/*
 * Turns mention suggestion events into UI state, one-off effects and analytics logs. onEvent logs
 * each event, then either changes uiStateFlow directly or calls runMentionQuery. runMentionQuery
 * does the repository lookup in delegateScope and sets Loading, followed by Results, Empty or
 * Hidden. Only the latest query job is kept, and each new query cancels the previous one. Clicks
 * send a ClickedMention effect through effectChannel, and after dispose cancels delegateScope,
 * later queries start no work.
 */
package ui.mentions.suggestions

import analytics.Analytics
import app.coroutines.suspendRunCatching
import app.crash.report.MessageErrorListener
import com.torvera.android.analyticscontract.puree.logs.alretro.AlreTroLog.Event
import com.torvera.android.analyticscontract.puree.logs.alretro.AlreTroLog.Keyword
import com.torvera.android.analyticscontract.puree.logs.mentions.MentionSuggestionsLog
import com.torvera.android.entity.User
import com.torvera.android.entity.ids.UserId
import com.torvera.android.repository.currentuser.CurrentUserRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import mention.MentionRepository
import ui.mentions.suggestions.model.MentionSuggestionsEffect
import ui.mentions.suggestions.model.MentionSuggestionsEvent
import ui.mentions.suggestions.model.MentionSuggestionsUiState
import java.util.concurrent.CancellationException

class MentionSuggestionsViewModelDelegate(
    private val mentionRepository: MentionRepository,
    private val logger: MessageErrorListener,
    private val delegateScope: CoroutineScope = CoroutineScope(SupervisorJob()),
    private val analytics: Analytics,
    private val currentUserRepository: CurrentUserRepository,
) : MentionEventHandler {

    /**
     * Starts as null, so collectors see null until the first event sets a state.
     */
    private val uiStateFlow = MutableStateFlow<MentionSuggestionsUiState?>(null)
    val uiState: Flow<MentionSuggestionsUiState?>
        get() = uiStateFlow.asStateFlow()

    /**
     * BUFFERED gives the channel the default buffer size, and receiveAsFlow hands each effect to
     * only one collector.
     */
    private val effectChannel = Channel<MentionSuggestionsEffect>(Channel.BUFFERED)
    val effects = effectChannel.receiveAsFlow()

    /**
     * Tracks the running query so that runMentionQuery can cancel it before starting the next one.
     */
    private var queryJob: Job? = null

    private fun logMentionSuggestion(event: Event, keyword: Keyword, userSuggestionClicked: User? = null) {
        // If currentUserId is null, calling toString on the null value gives the text "null", and
        // that text is what gets logged.
        val currentUserId = currentUserRepository.currentUserId?.value.toString()
        // Null for every event except Click, which is the only caller that passes the clicked
        // user.
        val suggestedUserId = userSuggestionClicked?.userId?.value?.toString()
        val suggestedTorveraId = userSuggestionClicked?.torveraId
        analytics.log(
            MentionSuggestionsLog(
                event = event,
                keyword = keyword,
                userId = currentUserId,
                resourceId = suggestedUserId,
                torveraId = suggestedTorveraId
            )
        )
    }

    private fun runMentionQuery(query: String, userIds: List<UserId>) {
        // The older lookup is cancelled so that its result normally does not replace the newer
        // query's state.
        queryJob?.cancel()
        queryJob = delegateScope.launch {
            // For Retry, this replaces the Retrying state that was set just before, once the
            // coroutine starts.
            uiStateFlow.value = MentionSuggestionsUiState.Loading

            suspendRunCatching {
                mentionRepository.getSuggestions(query = query, prioritySuggestion = userIds)
            }.onSuccess { mentions ->
                if (mentions.isEmpty()) {
                    uiStateFlow.value = MentionSuggestionsUiState.Empty
                } else {
                    uiStateFlow.value = MentionSuggestionsUiState.Results(mentions)
                }
            }.onFailure { throwable ->
                if (throwable is CancellationException) {
                    // A cancelled job, usually one replaced by a newer query, returns without
                    // logging anything or changing the state.
                    return@onFailure
                }

                logger.onError(throwable)
                // Any other failure is reported, and the suggestions are hidden rather than left
                // in Loading.
                uiStateFlow.value = MentionSuggestionsUiState.Hidden
            }
        }
    }

    fun dispose() {
        // Once cancelled, the scope cannot run new coroutines, so later RunQuery or Retry events
        // only log and set state synchronously.
        delegateScope.cancel()
    }

    override fun onEvent(event: MentionSuggestionsEvent) {
        when (event) {
            MentionSuggestionsEvent.ShowInfo -> {
                logMentionSuggestion(
                    event = Event.INTERCEPT_DIALOG_SHOW,
                    keyword = Keyword.MENTIONS_INFO_DIALOG
                )
                uiStateFlow.value = MentionSuggestionsUiState.InfoShown
            }

            MentionSuggestionsEvent.HideInfo -> {
                uiStateFlow.value = MentionSuggestionsUiState.Hidden
            }

            is MentionSuggestionsEvent.RunQuery -> {
                logMentionSuggestion(
                    event = Event.INTERCEPT_DIALOG_SHOW,
                    keyword = Keyword.MENTIONS_SUGGESTIONS_DIALOG
                )
                // The show event is logged on every RunQuery, before the lookup starts.
                runMentionQuery(event.query, event.userIds)
            }

            is MentionSuggestionsEvent.Click -> {
                logMentionSuggestion(
                    event = Event.INTERCEPT_DIALOG_CLICK,
                    keyword = Keyword.MENTIONS_SUGGESTIONS_DIALOG,
                    userSuggestionClicked = event.user
                )
                // trySend never suspends and its result is ignored, so the effect is dropped if
                // the buffer is full.
                effectChannel.trySend(
                    MentionSuggestionsEffect.ClickedMention(event.user.torveraId)
                )
                uiStateFlow.value = MentionSuggestionsUiState.Hidden
            }

            is MentionSuggestionsEvent.Retry -> {
                logMentionSuggestion(
                    event = Event.INTERCEPT_DIALOG_SHOW,
                    keyword = Keyword.MENTIONS_SUGGESTIONS_DIALOG
                )
                uiStateFlow.value = MentionSuggestionsUiState.Retrying
                // Retry carries no query text, so the lookup runs with an empty query and the
                // event's user ids.
                runMentionQuery("", event.userIds)
            }
        }
    }
}
