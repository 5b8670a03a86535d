package app.auth.repository

import app.mapper.PremiumMapper
import app.openapi.PremiumApi
import com.torvera.android.entity.premium.GoogleIabNotification
import currentuser.CurrentUserUpdater

/**
 * Handles in-app purchases authentication for guest users.
 */
class PremiumAuthRepository(
    private val premiumApi: PremiumApi,
    private val premiumMapper: PremiumMapper,
    private val authRepository: AuthRepository,
    private val refreshUserInTheCacheUseCase: CurrentUserUpdater
) {

    /**
     * Authorizes the user with the given [googleIabNotification], stores the returned access token and refreshes
     * the cached user with it.
     */
    suspend fun authorizeGuestWithPayload(googleIabNotification: GoogleIabNotification) {
        val requestBody = premiumMapper.toGoogleIabAuthorizationRequestBody(googleIabNotification)
        // If this call throws, the error propagates and nothing is stored or refreshed.
        val accessToken = premiumApi.createGoogleIabAuthorization(requestBody).result
        // The token is stored and the device token registered before the cached user is refreshed.
        authRepository.storeAccessToken(accessToken)
        refreshUserInTheCacheUseCase.updateCurrentUser(accessToken)
    }
}
