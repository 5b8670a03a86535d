/*
 * Backs the follow dialog by logging a dialog-shown analytics event on creation and turning user
 * actions into a follow request and one-shot events. State starts as Content and moves to Loading
 * when a follow is confirmed; nothing sets it back, since the dialog closes on either event.
 * Events travel through a buffered channel read as a flow, so each is consumed once, while state
 * is a StateFlow that replays its latest value.
 */
package com.torvera.android.follow

import analytics.Analytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.suspendRunCatching
import app.crash.report.MessageErrorListener
import app.follow3.FollowUseCase
import com.torvera.android.analyticscontract.puree.logs.alretro.AlreTroLog
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.User
import com.torvera.android.entity.ids.RecipeId
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class FollowUserViewModel(
    private val user: User,
    private val recipeId: RecipeId,
    private val followUseCase: FollowUseCase,
    private val logger: MessageErrorListener,
    private val analytics: Analytics
) : ViewModel() {

    private val state = MutableStateFlow<State>(State.Content)

    /**
     * receiveAsFlow hands each event to exactly one collector, unlike the replaying state.
     */
    private val eventChannel = Channel<Event>(Channel.BUFFERED)

    val events: Flow<Event> = eventChannel.receiveAsFlow()

    val stateFlow: StateFlow<State> get() = state

    /**
     * Runs once per view model instance, so a configuration change that keeps the view model does
     * not log the dialog again.
     */
    init {
        analytics.log(
            AlreTroLog(
                AlreTroLog.Event.INTERCEPT_DIALOG_SHOW,
                keyword = AlreTroLog.Keyword.FOLLOW_NUDGE_AFTER_SAVING,
                recipeId = recipeId.value
            )
        )
    }

    private fun followUser() {
        // Set before the coroutine starts so the loading view appears immediately.
        state.value = State.Loading

        viewModelScope.launch {
            val result = suspendRunCatching {
                // The logging context tags the request with the recipe and the
                // follow-nudge-after-saving source.
                followUseCase.invoke(
                    userId = user.userId,
                    isMyFollowee = user.isMyFollowee,
                    loggingContext = LoggingContext(recipeId = recipeId.value, via = LegacyVia.FOLLOW_NUDGE_AFTER_SAVING)
                )
            }

            // A Result is either failed or successful, so each request sends exactly one event:
            // Failure after logging the error, or Success.
            result.exceptionOrNull()?.let(::reportError)

            if (result.isSuccess) {
                reportSuccess()
            }
        }
    }

    private fun reportError(error: Throwable) {
        logger.onError(error)
        eventChannel.trySend(Event.Failure)
    }

    private fun reportSuccess() {
        eventChannel.trySend(Event.Success)
    }

    fun onAction(event: Action) {
        when (event) {
            Action.FollowConfirmed -> followUser()
            // Dismissal reuses Success because the dialog reacts to it only by closing.
            Action.Dismissed -> eventChannel.trySend(Event.Success)
        }
    }

    sealed class Event {
        object Success : Event()
        object Failure : Event()
    }

    sealed class Action {
        object FollowConfirmed : Action()
        object Dismissed : Action()
    }

    sealed class State {
        object Content : State()
        object Loading : State()
    }
}
