/*
 * Runs a screen for changing the current user's torvera id. On creation it loads the user into a
 * nullable view state, or sends a Cancelled event if loading fails. Typed ids are debounced before
 * the repository checks them, and the result sets or clears the error message. Confirming either
 * passes the id back to the caller (EDIT_PROFILE) or saves it through updateMe. After saving it
 * logs analytics and sends a result event. The state stays null until the user loads, so every
 * copy before then leaves it null.
 */
package com.torvera.android.user.cookpadid.change

import analytics.Analytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvera.android.analyticscontract.puree.logs.cookpadid.TorveraIdChangeLog
import com.torvera.android.entity.CurrentUser
import com.torvera.android.entity.CurrentUserUpdateData
import com.torvera.android.entity.cookpadid.TorveraIdChangeContext
import com.torvera.android.repository.currentuser.CurrentUserRepository
import app.coroutines.suspendRunCatching
import app.ui.extensions.toUserText
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.crash.report.MessageErrorListener
import resources.Strings

class TorveraIdChangeViewModel(
    private val torveraIdChangeContext: TorveraIdChangeContext,
    private val currentUserRepository: CurrentUserRepository,
    private val logger: MessageErrorListener,
    private val analytics: Analytics
) : ViewModel() {

    /**
     * Set only after a successful load. updateTorveraId does nothing while this is null.
     */
    private var currentUser: CurrentUser? = null

    /**
     * trySend ignores its result, so a send that fails is dropped. With receiveAsFlow, each event
     * reaches only one collector.
     */
    private val eventChannel = Channel<TorveraIdChangeResult>(Channel.BUFFERED)
    val events: Flow<TorveraIdChangeResult> = eventChannel.receiveAsFlow()

    /**
     * Null until the user has loaded. If loading fails, it stays null.
     */
    private val mutableState = MutableStateFlow<TorveraIdChangeViewState?>(null)
    val state: Flow<TorveraIdChangeViewState?> = mutableState.asStateFlow()

    /**
     * Has no replay or buffer. emit waits for the debounce collector launched in init.
     */
    private val torveraIdInputFlow = MutableSharedFlow<String>()

    init {
        viewModelScope.launch {
            // suspendRunCatching turns a thrown error into a failed Result instead of letting it
            // cancel the coroutine.
            val currentUserLoaded = suspendRunCatching { currentUserRepository.requireUser() }
            if (currentUserLoaded.isSuccess) {
                currentUser = currentUserLoaded.getOrThrow()
                mutableState.value = TorveraIdChangeViewState(
                    userName = currentUser?.name.orEmpty(),
                    torveraId = currentUser?.torveraId,
                    originalTorveraId = currentUser?.torveraId,
                    userImageUrl = currentUser?.image,
                    navigationMode = when (torveraIdChangeContext) {
                        // Each listed context maps to Default. torveraIdButtonText below maps to
                        // the same string in the same way.
                        TorveraIdChangeContext.EDIT_PROFILE, TorveraIdChangeContext.SIGN_UP, TorveraIdChangeContext.REMINDER, TorveraIdChangeContext.INTRO -> TorveraIdChangeViewState.NavigationMode.Default
                    },
                    torveraIdButtonText = when (torveraIdChangeContext) {
                        TorveraIdChangeContext.EDIT_PROFILE, TorveraIdChangeContext.SIGN_UP, TorveraIdChangeContext.REMINDER, TorveraIdChangeContext.INTRO -> Strings.torveraIdButtonText
                    },
                    canShowTorveraIdAlreadyUsed = true,
                )
            }
            // On a failed load, no state is built and the screen is asked to go back.
            if (currentUserLoaded.exceptionOrNull() != null) { emitBackEvent() }
        }

        // Validate the typed id only once the input has settled
        viewModelScope.launch {
            // Only the last value in a 400 ms quiet period is validated. For example, typing "ab"
            // and then "abc" within 400 ms checks only "abc".
            torveraIdInputFlow.debounce(400).collect {
                validateTorveraId(it)
            }
        }
    }

    /**
     * Each listed context sends Cancelled.
     */
    private fun emitBackEvent() {
        when (torveraIdChangeContext) {
            TorveraIdChangeContext.EDIT_PROFILE, TorveraIdChangeContext.SIGN_UP, TorveraIdChangeContext.REMINDER, TorveraIdChangeContext.INTRO -> eventChannel.trySend(TorveraIdChangeResult.Cancelled)
        }
    }

    /**
     * Sets only errorMessage. The error field, which the EDIT_PROFILE confirm check reads, is left
     * as it was.
     */
    private fun showError(error: Throwable) {
        mutableState.value = mutableState.value?.copy(
            isLoading = false,
            errorMessage = error.toUserText(),
        )
    }

    /**
     * Only SIGN_UP reports Saved. The other contexts report Cancelled even after a successful
     * save.
     */
    private fun emitCloseEvent() {
        when (torveraIdChangeContext) {
            TorveraIdChangeContext.SIGN_UP -> eventChannel.trySend(TorveraIdChangeResult.Saved)
            TorveraIdChangeContext.EDIT_PROFILE, TorveraIdChangeContext.REMINDER, TorveraIdChangeContext.INTRO -> eventChannel.trySend(TorveraIdChangeResult.Cancelled)
        }
    }

    /**
     * ref is SETTINGS whatever the context.
     */
    private fun trackSuccess(torveraId: String) {
        val event = TorveraIdChangeLog.Event.SUCCESSFUL
        when (torveraIdChangeContext) {
            TorveraIdChangeContext.EDIT_PROFILE, TorveraIdChangeContext.SIGN_UP, TorveraIdChangeContext.REMINDER, TorveraIdChangeContext.INTRO -> analytics.log(
                TorveraIdChangeLog(
                    event = event,
                    ref = TorveraIdChangeLog.EventRef.SETTINGS,
                    torveraId = torveraId
                )
            )
        }
    }

    private fun trackError() {
        val event = TorveraIdChangeLog.Event.ERROR
        // onViewEvent calls this only when error is non-null. If error were null, toString would
        // give the text "null".
        val errorMessage = mutableState.value?.error?.throwable.toString()
        when (torveraIdChangeContext) {
            TorveraIdChangeContext.EDIT_PROFILE, TorveraIdChangeContext.SIGN_UP, TorveraIdChangeContext.REMINDER, TorveraIdChangeContext.INTRO -> analytics.log(
                TorveraIdChangeLog(
                    event = event,
                    ref = TorveraIdChangeLog.EventRef.SETTINGS,
                    failureReason = errorMessage
                )
            )
        }
    }

    /**
     * Returns without doing anything if the user never loaded.
     */
    private fun updateTorveraId(torveraId: String) {
        val user = currentUser ?: return
        // Shows loading and clears any earlier message before the request.
        mutableState.value = mutableState.value?.copy(isLoading = true, errorMessage = null)
        viewModelScope.launch {
            // The current profile fields are sent again so that only torveraId changes.
            val result = suspendRunCatching {
                currentUserRepository.updateMe(
                    CurrentUserUpdateData(
                        name = user.name,
                        profileMessage = user.profileMessage,
                        location = user.location,
                        email = user.email,
                        torveraId = torveraId,
                        geolocation = user.geolocation
                    )
                )
            }
            // A Result is either a success or a failure, so exactly one of the two branches below
            // runs.
            if (result.isSuccess) {
                trackSuccess(torveraId)
                emitCloseEvent()
            }
            result.exceptionOrNull()?.let {
                // A failed save is stored in error, not errorMessage, together with its
                // user-facing text.
                logger.onError(it)
                mutableState.value = mutableState.value?.copy(
                    isLoading = false,
                    error = TorveraIdChangeViewState.TorveraIdChangeError(
                        throwable = it,
                        messageText = it.toUserText()
                    )
                )
            }
        }
    }

    private fun validateTorveraId(torveraId: String) {
        mutableState.value = mutableState.value?.copy(isLoading = true, errorMessage = null)
        viewModelScope.launch {
            // Each debounced value is sent to the repository. A failure counts as invalid input
            // and a success clears the message.
            val result = suspendRunCatching { currentUserRepository.updateTorveraId(torveraId) }

            if (result.isSuccess) {
                mutableState.value = mutableState.value?.copy(
                    isLoading = false,
                    errorMessage = null,
                )
            }

            result.exceptionOrNull()?.let { showError(it) }
        }
    }

    /**
     * Single entry point for UI events. Each event either feeds input, confirms, or sends a result
     * through eventChannel.
     */
    fun onViewEvent(event: TorveraIdChangeEvent) {
        when (event) {
            is TorveraIdChangeEvent.OnTorveraIdChangedEvent -> viewModelScope.launch {
                // emit suspends until the collector takes the value, so it runs in its own
                // coroutine.
                torveraIdInputFlow.emit(event.torveraId)
            }

            is TorveraIdChangeEvent.OnTorveraIdConfirmedEvent -> when (torveraIdChangeContext) {
                TorveraIdChangeContext.EDIT_PROFILE -> {
                    // While a save error is stored, confirming only logs the error and sends no
                    // result.
                    if (mutableState.value?.error != null) {
                        trackError()
                        return
                    }
                    // EDIT_PROFILE does not save here. The new id is handed back for the caller to
                    // apply.
                    eventChannel.trySend(TorveraIdChangeResult.ReturnNewTorveraId(event.torveraId))
                }
                else -> updateTorveraId(event.torveraId)
            }

            is TorveraIdChangeEvent.OnDismissEvent -> eventChannel.trySend(TorveraIdChangeResult.Dismissed)
            is TorveraIdChangeEvent.OnBackPressedEvent -> emitBackEvent()
        }
    }
}
