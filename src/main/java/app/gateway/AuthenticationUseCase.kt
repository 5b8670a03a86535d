/*
 * Finishes an OAuth web-session login. It checks the callback state against the saved one, then
 * exchanges the authorization code together with the saved code verifier and an app-scoped
 * redirect URI, and on success fetches the fresh user. Each return path logs a LoginLog tagged
 * with the selected provider's language and country and the saved logging context. Each return
 * path also clears the saved auth params, so they are never left over for a later callback. A
 * failure captured by suspendRunCatching ends in the getOrElse branch, which yields Failed.
 */
package app.gateway

import android.content.Context
import analytics.Analytics
import app.auth.repository.AuthParamsRepository
import app.auth.repository.AuthRepository
import app.coroutines.suspendRunCatching
import com.torvera.android.analyticscontract.puree.logs.LoginLog
import com.torvera.android.entity.AuthParams
import com.torvera.android.entity.AuthorizationResult
import locale.settings.LocaleConfigurationRepository
import usecase.FreshUserAfterAuthUseCase

/**
 * Holds no mutable state of its own; all per-login data lives in authParamsRepository between the
 * request and this callback.
 */
class AuthenticationUseCase(
    private val configurationRepository: LocaleConfigurationRepository,
    private val authRepository: AuthRepository,
    private val authParamsRepository: AuthParamsRepository,
    private val getFreshUserAfterAuthUseCase: FreshUserAfterAuthUseCase,
    private val analytics: Analytics,
    private val applicationContext: Context,
) {

    /**
     * Returns Authenticated only when the state matches, the code is non-blank and authorizeOAuth
     * answers CREATED or OK; every other outcome returns Failed.
     */
    suspend fun authenticate(authorizationCode: String, state: String): AuthenticateResult {
        // Read before the guarded block so the getOrElse branch can still tag its log; an
        // exception here or on the next line is not caught and propagates to the caller.
        val loginLogContext = authParamsRepository.getLoggingContext()
        val selectedProvider = configurationRepository.selectedProvider.language
        return suspendRunCatching {
            // the state returned by the callback must match the one saved for the request
            val savedState = authParamsRepository.getState()
            // A mismatch is logged with the CALLBACK_URL_MISMATCH reason and stops before the code
            // verifier is read.
            if (state != savedState) {
                analytics.log(
                    LoginLog(
                        event = LoginLog.Event.AUTH_FAILED,
                        authMethod = LoginLog.AuthMethod.WEB_SESSION,
                        language =selectedProvider.logFriendlyLanguage,
                        region = configurationRepository.selectedProvider.country,
                        failureReason = LoginLog.FailureReason.CALLBACK_URL_MISMATCH.reason,
                        viaContext = loginLogContext?.legacyVia,
                        eventRef = loginLogContext?.loginLogEventRef,
                    )
                )
                authParamsRepository.clear()
                return@suspendRunCatching AuthenticateResult.Failed
            }

            val codeVerifier: String = authParamsRepository.getCodeVerifier()
            // Built from the package name followed by "://oauth2redirect", so it differs per
            // application id.
            val redirectUri: String = applicationContext.packageName + "://oauth2redirect"

            // A blank code is reported with the same CALLBACK_URL_MISMATCH reason as a state
            // mismatch, so the two cannot be told apart in the log.
            if (authorizationCode.isBlank()) {
                analytics.log(
                    LoginLog(
                        event = LoginLog.Event.AUTH_FAILED,
                        authMethod = LoginLog.AuthMethod.WEB_SESSION,
                        language =selectedProvider.logFriendlyLanguage,
                        region = configurationRepository.selectedProvider.country,
                        failureReason = LoginLog.FailureReason.CALLBACK_URL_MISMATCH.reason,
                        viaContext = loginLogContext?.legacyVia,
                        eventRef = loginLogContext?.loginLogEventRef,
                    )
                )
                authParamsRepository.clear()
                return@suspendRunCatching AuthenticateResult.Failed
            }

            val authParams = AuthParams(
                authorizationCode = authorizationCode,
                redirectUri = redirectUri,
                codeVerifier = codeVerifier,
            )

            val authResult = authRepository.authorizeOAuth(authParams)

            // CREATED and OK both count as success; any other code is logged without a failure
            // reason.
            when (authResult.code) {
                AuthorizationResult.Code.CREATED,
                AuthorizationResult.Code.OK -> {
                    // Its return value is unused; if it fails, the login ends in the getOrElse
                    // branch as Failed even though authorization succeeded.
                    getFreshUserAfterAuthUseCase.fetchFreshUser()
                }
                else -> {
                    analytics.log(
                        LoginLog(
                            event = LoginLog.Event.AUTH_FAILED,
                            authMethod = LoginLog.AuthMethod.WEB_SESSION,
                            language =selectedProvider.logFriendlyLanguage,
                            region = configurationRepository.selectedProvider.country,
                            viaContext = loginLogContext?.legacyVia,
                            eventRef = loginLogContext?.loginLogEventRef,
                        )
                    )
                    authParamsRepository.clear()
                    return@suspendRunCatching AuthenticateResult.Failed
                }
            }

            analytics.log(
                LoginLog(
                    event = LoginLog.Event.AUTH_SUCCESSFUL,
                    authMethod = LoginLog.AuthMethod.WEB_SESSION,
                    language =selectedProvider.logFriendlyLanguage,
                    region = configurationRepository.selectedProvider.country,
                    viaContext = loginLogContext?.legacyVia,
                    eventRef = loginLogContext?.loginLogEventRef,
                )
            )

            // Cleared only after the success log, so a throw from that log still reaches
            // getOrElse, which logs a failure and clears.
            authParamsRepository.clear()
            AuthenticateResult.Authenticated
        }.getOrElse {
            analytics.log(
                LoginLog(
                    event = LoginLog.Event.AUTH_FAILED,
                    authMethod = LoginLog.AuthMethod.WEB_SESSION,
                    language =selectedProvider.logFriendlyLanguage,
                    region = configurationRepository.selectedProvider.country,
                    viaContext = loginLogContext?.legacyVia,
                    eventRef = loginLogContext?.loginLogEventRef,
                )
            )
            authParamsRepository.clear()
            AuthenticateResult.Failed
        }
    }
}
