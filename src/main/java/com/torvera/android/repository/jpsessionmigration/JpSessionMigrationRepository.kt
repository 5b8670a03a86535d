/*
 * Exchanges a refresh token, device identifier token, payload and signature for a new
 * authorization through the API, then keeps the returned token and registers the device token. The
 * work runs as one Result chain: the API call, a check on the status, mapping the body to an
 * AuthorizationResult, storing the token, and turning HTTP failures into TokenMigrationException.
 */
package com.torvera.android.repository.jpsessionmigration

import app.openapi.AuthorizationApi
import app.auth.repository.AuthTokenStore
import com.torvera.android.entity.AuthorizationResult
import com.torvera.android.networkcontract.TorveraHttpException
import com.torvera.android.openapi.data.MigrateJpTokenAndroidRequestBodyDTO
import com.torvera.android.openapi.data.MigrateJpTokenAndroidRequestBodyWrapperDTO
import app.coroutines.suspendRunCatching
import app.firebase.FirebaseDeviceTokenRepository
import java.net.HttpURLConnection
import app.mapper.AuthMapper

class JpSessionMigrationRepository(
    private val authorizationsApi: AuthorizationApi,
    private val authMapper: AuthMapper,
    private val session: AuthTokenStore,
    private val firebaseDeviceTokenService: FirebaseDeviceTokenRepository,
) {
    /**
     * True only when errorCode matches "migration_failed" in any letter case; a null errorCode
     * gives false.
     */
    private fun TorveraHttpException.isMigrationFailed() =
        this.errorCode?.equals("migration_failed", ignoreCase = true) == true

    /**
     * Carries the HTTP status; isUnretryable is true only for a TorveraHttpException whose error
     * code is "migration_failed".
     */
    class TokenMigrationException(val statusCode: Int, val isUnretryable: Boolean = false) : RuntimeException()

    @Suppress("TooGenericExceptionCaught", "ThrowsCount")
    suspend fun migrateJpSession(refreshToken: String, deviceIdentifierToken: String, signature: String, payload: String): AuthorizationResult {
        return suspendRunCatching {
            // The request DTO takes payload before signature, which is the reverse of this
            // method's parameter order.
            authorizationsApi.migrateJpToken(MigrateJpTokenAndroidRequestBodyWrapperDTO(MigrateJpTokenAndroidRequestBodyDTO(refreshToken, deviceIdentifierToken, payload, signature)))
        }.onSuccess { response ->
            if (!response.isSuccessful) throw TokenMigrationException(response.code())
        }.mapCatching { response ->
            val code = if (response.code() == HttpURLConnection.HTTP_CREATED) AuthorizationResult.Code.CREATED else AuthorizationResult.Code.OK
            // A 201 maps to CREATED and any other successful status, such as 200, maps to OK. A
            // missing body or a null mapping still gives a result with no authorization, so an
            // empty 201 yields AuthorizationResult(CREATED, null, null).
            authMapper.toAuthorizationResult(response.body()?.result, code) ?: AuthorizationResult(code, null, null)
        }.mapCatching { authorizationResult ->
            authorizationResult.authorization?.let { authToken ->
                session.setAuthToken(authToken)
                // The token is stored before the device token is registered, and both happen only
                // when an authorization came back; a failure here is caught by mapCatching and
                // reaches recover.
                firebaseDeviceTokenService.registerDeviceToken()
            }
            authorizationResult
        }.recover { problem ->
            // HTTP failures become migration errors; anything else is rethrown unchanged.
            when (problem) {
                is TorveraHttpException -> throw TokenMigrationException(problem.httpCode, problem.isMigrationFailed())
                else -> throw problem
            }
        }.getOrThrow()
    }
}
