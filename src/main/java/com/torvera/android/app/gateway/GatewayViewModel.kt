/*
 * Runs the gateway screen's startup sequence each time the view resumes and reports the outcome as
 * navigation events. It first checks session migration, then handles any OAuth redirect carried in
 * the intent data, then turns on live feature-toggle updates, and finally resolves where to send
 * the user. The last redirect handled is kept in shared state, so a repeated resume doesn't
 * authenticate the same redirect twice. A retriable migration failure stops the sequence before
 * any of the later steps run.
 */
package com.torvera.android.app.gateway

import analytics.Analytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvera.android.analyticscontract.puree.logs.FirebaseCampaignPushNotificationClickedLog
import app.coroutines.suspendRunCatching
import feature.toggle.FeatureToggleStore
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.crash.report.MessageErrorListener
import app.gateway.AuthenticateParameter
import app.gateway.AuthenticateResult
import app.gateway.AuthenticationUseCase
import app.gateway.JpSessionMigrationUseCase
import app.gateway.OAuthRedirectParser
import app.gateway.ResolveUserDestinationUseCase

class GatewayViewModel(
    private val logger: MessageErrorListener,
    private val analytics: Analytics,
    private val resolveUserDestinationUseCase: ResolveUserDestinationUseCase,
    private val authenticationUseCase: AuthenticationUseCase,
    private val resolveAuthenticationUriDestinationUseCase: OAuthRedirectParser,
    private val jpSessionMigrationUseCase: JpSessionMigrationUseCase,
    private val featureTogglesRepository: FeatureToggleStore
) : ViewModel() {

    /**
     * Holds the last parsed redirect, including null, so that the same redirect is authenticated
     * only once across resumes.
     */
    private var lastAuthenticateParameter: AuthenticateParameter? = null

    /**
     * trySend never suspends, so if this buffer is full the event is dropped rather than
     * delivered.
     */
    private val navigationChannel: Channel<AuthenticationState> = Channel(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each event to a single collector and does not replay it to later ones.
     */
    val navigationEvents: Flow<AuthenticationState> = navigationChannel.receiveAsFlow()

    fun onViewEvent(viewEvent: ViewEvent) {
        when (viewEvent) {
            is ViewEvent.ResumedViewEvent -> {
                viewModelScope.launch {
                    // A thrown exception becomes Failed, which continues the flow just as Success
                    // and NotRequired do.
                    val migrationResult = suspendRunCatching {
                        jpSessionMigrationUseCase()
                    }.getOrDefault(JpSessionMigrationUseCase.MigrationResult.Failed)
                    when (migrationResult) {
                        is JpSessionMigrationUseCase.MigrationResult.Success,
                        is JpSessionMigrationUseCase.MigrationResult.Failed,
                        is JpSessionMigrationUseCase.MigrationResult.NotRequired -> {
                            // continue flow
                        }
                        is JpSessionMigrationUseCase.MigrationResult.RetriableFailure -> {
                            // This is the only migration result that halts the flow, so
                            // authentication and destination resolution are skipped.
                            handleAppDestination(AppDestination.JpSessionMigrationWall)
                            return@launch
                        }
                    }

                    val authenticateParameter = resolveAuthenticationUriDestinationUseCase.parseAuthorizationResponse(viewEvent.intent.data)
                    // Compared with equals, so a resume with an equal parameter does nothing,
                    // while a change to null only resets the stored value.
                    if (lastAuthenticateParameter != authenticateParameter) {
                        lastAuthenticateParameter = authenticateParameter

                        // authenticate returns null on success and sends nothing; a non-null
                        // result, or an exception mapped to FailedAuthenticate, sends
                        // FailedAuthenticate.
                        authenticateParameter?.let { parameter ->
                            suspendRunCatching { authenticate(parameter) }
                                .getOrDefault(AuthenticationState.FailedAuthenticate)
                                ?.let {
                                    navigationChannel.trySend(AuthenticationState.FailedAuthenticate)
                                }
                        }
                    }
                    // A failure here is only logged and does not stop the flow.
                    suspendRunCatching { featureTogglesRepository.updateLiveUpdate(true) }.onFailure {
                        logger.onError(it)
                    }
                    // Runs even after a failed authentication, so a FailedAuthenticate event can
                    // be followed by a redirect event.
                    suspendRunCatching {
                        resolveUserDestinationUseCase.resolve(viewEvent.intent, viewEvent.navArgs)
                    }
                        .onSuccess { appDestination ->
                            handleAppDestination(appDestination)
                        }
                        .onFailure { throwable ->
                            handleError(throwable)
                        }
                }
            }
        }
    }

    /**
     * Maps Authenticated to null and Failed to FailedAuthenticate.
     */
    private suspend fun authenticate(parameter: AuthenticateParameter): AuthenticationState? {
        return when (val result = authenticationUseCase.authenticate(parameter.authorizationCode, parameter.state)) {
            is AuthenticateResult.Authenticated -> null
            is AuthenticateResult.Failed -> AuthenticationState.FailedAuthenticate
        }
    }

    /**
     * Called only when destination resolution throws; the error is logged before the event is
     * sent.
     */
    private fun handleError(throwable: Throwable) {
        logger.onError(throwable)
        navigationChannel.trySend(AuthenticationState.SuccessfulAuthenticate)
    }

    private fun handleAppDestination(appDestination: AppDestination) {
        // Only campaign push destinations are tracked, and they are logged with their campaign
        // title.
        if (appDestination is AppDestination.FirebaseCampaignPushNotification) {
            analytics.track(FirebaseCampaignPushNotificationClickedLog(appDestination.campaignTitle))
        }
        logger.onMessage("Resolved AppDestination: $appDestination")
        navigationChannel.trySend(AuthenticationState.RedirectUser(appDestination))
    }
}
