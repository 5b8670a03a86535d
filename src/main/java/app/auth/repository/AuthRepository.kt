/*
 * Sends authorization parameters to the server and keeps any returned token in the session store.
 * After a token is stored, the Firebase device token is registered. storeAccessToken does the same
 * storing and registering for a token that was obtained elsewhere.
 */
package app.auth.repository

import app.firebase.FirebaseDeviceTokenRepository
import app.mapper.AuthMapper
import app.openapi.AuthorizationApi
import com.torvera.android.entity.AuthParams
import com.torvera.android.entity.AuthorizationResult
import com.torvera.android.openapi.data.AccessTokenDTO
import currentuser.CurrentUserUpdater
import java.net.HttpURLConnection.HTTP_CREATED
import retrofit2.HttpException

class AuthRepository(
    private val authMapper: AuthMapper,
    private val authorizationsApi: AuthorizationApi,
    private val session: AuthTokenStore,
    private val firebaseDeviceTokenService: FirebaseDeviceTokenRepository,
    private val refreshUserInTheCacheUseCase: CurrentUserUpdater,
) {
    suspend fun authorizeOAuth(
        params: AuthParams,
    ): AuthorizationResult {
        val response = authorizationsApi.createAuthorization(authMapper.toAuthenticationRequestBodyDTO(params))
        // Any non-2xx response ends the call here with an HttpException, so nothing is stored.
        if (response.isSuccessful.not()) throw HttpException(response)

        // Status 201 maps to CREATED, and every other successful status, for example 200, maps to
        // OK.
        val resultCode = when (response.code()) {
            HTTP_CREATED -> AuthorizationResult.Code.CREATED
            else -> AuthorizationResult.Code.OK
        }

        val authorizationResults = response.body()?.result
        // If the mapper returns null, for example because the body is missing, the caller still
        // gets the result code with no other data.
        val oauthResult = authMapper.toAuthorizationResult(
            dto = authorizationResults,
            code = resultCode
        ) ?: AuthorizationResult(resultCode, null, null)

        // The token is stored and the device is registered only when the result carries an
        // authorization. Otherwise the session is left as it was.
        oauthResult.authorization?.let {
            session.setAuthToken(it)
            firebaseDeviceTokenService.registerDeviceToken()
        }

        return oauthResult
    }

    fun storeAccessToken(tokenDto: AccessTokenDTO) {
        session.setAuthToken(authMapper.toAuthToken(tokenDto))
        firebaseDeviceTokenService.registerDeviceToken()
    }
}
