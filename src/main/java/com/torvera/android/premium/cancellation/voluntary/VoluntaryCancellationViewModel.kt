/*
 * Runs the voluntary cancellation dialog. On creation it logs a show event, loads the current user
 * into a state flow that starts as loading, and listens for drawer events that close the dialog.
 * The view sends clicks to onViewEvent, and each click is logged and then answered with a one-shot
 * event on a buffered channel. Failures to load the user or to save the dismissal go to the error
 * listener and are not thrown to the caller.
 */
package com.torvera.android.premium.cancellation.voluntary

import analytics.Analytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.viewModelScope
import app.actions.DrawerStateEventGroup
import app.coroutines.suspendRunCatching
import app.crash.report.MessageErrorListener
import app.events.EventPipelines
import com.torvera.android.analyticscontract.puree.logs.alretro.AlreTroLog
import com.torvera.android.entity.CurrentUser
import com.torvera.android.entity.Via
import com.torvera.android.repository.currentuser.CurrentUserRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import locale.settings.LocaleConfigurationRepository
import premium.PremiumRepository

internal class VoluntaryCancellationViewModel(
    private val currentUserRepository: CurrentUserRepository,
    private val configurationRepository: LocaleConfigurationRepository,
    private val logger: MessageErrorListener,
    private val analytics: Analytics,
    private val premiumRepository: PremiumRepository,
    private val eventPipelines: EventPipelines
) : ViewModel(), LifecycleObserver {

    private val uiState = MutableStateFlow<CancellationViewState>(CancellationViewState.LoadingViewState)
    /**
     * The buffer lets trySend from non-suspending handlers queue events until the view collects
     * them. receiveAsFlow hands each event to one collector only, so events are not replayed when
     * the view collects again.
     */
    private val effects = Channel<CancellationEvent>(Channel.BUFFERED)

    /**
     * Kotlin runs this after the uiState and effects initializers above, which initScreen and
     * setUpEventPipelines need.
     */
    init {
        analytics.log(
            AlreTroLog(
                AlreTroLog.Event.INTERCEPT_DIALOG_SHOW,
                via = null,
                keyword = AlreTroLog.Keyword.VOLUNTARY_CANCELLATION_MESSAGE
            )
        )
        initScreen()
        setUpEventPipelines()
    }

    fun uiStateFlow(): Flow<CancellationViewState> {
        return uiState
    }

    fun effectsFlow(): Flow<CancellationEvent> {
        return effects.receiveAsFlow()
    }

    /**
     * The when has no else branch, so adding a new CancellationAction subtype makes this stop
     * compiling until it is handled here.
     */
    fun onViewEvent(viewEvent: CancellationAction) {
        when (viewEvent) {
            CancellationAction.ContactUsClickAction -> onContactUsClicked()
            CancellationAction.ResubscribeClickAction -> onSubscriptionClicked()
            CancellationAction.BackClickAction -> onDialogDismissed()
        }
    }

    private fun onContactUsClicked() {
        analytics.log(
            AlreTroLog(
                AlreTroLog.Event.INTERCEPT_DIALOG_CLICK,
                via = Via.CONTACT_US,
                keyword = AlreTroLog.Keyword.VOLUNTARY_CANCELLATION_MESSAGE
            )
        )
        effects.trySend(CancellationEvent.ContactUsEvent)
    }

    private fun onSubscriptionClicked() {
        analytics.log(
            AlreTroLog(
                AlreTroLog.Event.INTERCEPT_DIALOG_CLICK,
                via = Via.SUBSCRIPTION,
                keyword = AlreTroLog.Keyword.VOLUNTARY_CANCELLATION_MESSAGE
            )
        )
        effects.trySend(CancellationEvent.ResubscribeEvent)
    }

    private fun onDialogDismissed() {
        analytics.log(
            AlreTroLog(
                AlreTroLog.Event.INTERCEPT_DIALOG_CLICK,
                via = Via.CANCEL,
                keyword = AlreTroLog.Keyword.VOLUNTARY_CANCELLATION_MESSAGE
            )
        )
        viewModelScope.launch {
            // If saving the dismissed flag fails, the error is only logged and closeDialog still
            // runs, so the dialog closes either way.
            suspendRunCatching { premiumRepository.setVoluntaryCancellationDialogDismissed(true) }
                .onFailure { logger.onError(it) }
            closeDialog()
        }
    }

    private fun initScreen() {
        // No error state is ever set. If requireUser fails, the state stays loading and the view
        // is only told to navigate back.
        uiState.value = CancellationViewState.LoadingViewState
        viewModelScope.launch {
            suspendRunCatching { currentUserRepository.requireUser() }
                .onSuccess { user -> updateSubscriptionState(user) }
                .onFailure { throwable -> handleError(throwable) }
        }
    }

    private fun handleError(throwable: Throwable) {
        logger.onError(throwable)
        effects.trySend(CancellationEvent.NavigateBackEvent)
    }

    private fun updateSubscriptionState(user: CurrentUser) {
        val userName = user.name.orEmpty()
        val expirationDate = user.lastSubscription?.expireAt
        // The contact button is hidden whenever isJapanProvider returns true.
        val isShowContactUsButton = !configurationRepository.isJapanProvider()
        // Both values must be present. For example, a null name becomes "", or a user without
        // lastSubscription has no expiry date. Either case logs ErrorLoadingUserSubscriptionInfo
        // and navigates back, and the state stays loading.
        if (userName.isNotBlank() && expirationDate != null) {
            uiState.value = CancellationViewState.LoadedViewState(
                userName,
                expirationDate,
                isShowContactUsButton
            )
        } else {
            logger.onError(ErrorLoadingUserSubscriptionInfo())
            effects.trySend(CancellationEvent.NavigateBackEvent)
        }
    }

    private fun setUpEventPipelines() {
        // Collection lasts for viewModelScope, so every matching drawer event until the ViewModel
        // is cleared sends another NavigateBackEvent.
        viewModelScope.launch {
            eventPipelines.settingsEvents
                .filterIsInstance<DrawerStateEventGroup.DrawerStateEventGroupObject>()
                .collect {
                    closeDialog()
                }
        }
    }

    private fun closeDialog() {
        // Uses the same event as the error paths, so the view cannot tell a normal close from a
        // failed load.
        effects.trySend(CancellationEvent.NavigateBackEvent)
    }
}
