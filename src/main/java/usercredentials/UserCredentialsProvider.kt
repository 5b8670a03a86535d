/*
 * Builds request credentials from the auth token store, the cached current user, the install id,
 * device info and the selected locale provider. Every call reads these sources again, so the
 * result reflects the session and user at call time.
 */
package usercredentials

import app.auth.repository.AuthTokenStore
import app.currentuser.CurrentUserCache
import torvera.device.DeviceInfo
import torvera.device.InstallIdProvider
import com.torvera.android.entity.UserCredentials
import locale.settings.LocaleConfigurationRepository

class UserCredentialsProvider(
    private val session: AuthTokenStore,
    private val guid: InstallIdProvider,
    private val currentUserCache: CurrentUserCache,
    private val appInfoRepository: DeviceInfo,
    private val configurationRepository: LocaleConfigurationRepository
) {

    /**
     * True only when a token exists and the cached user is present with registered set to false; a
     * null user gives false.
     */
    fun isAuthenticatedUserActive(): Boolean {
        return session.hasAuthToken() && currentUserCache.getCurrentUser()?.registered == false
    }

    /**
     * If there is no user, id and name become null and the user flags become false; isAuthorized
     * depends on token presence alone, not on registration.
     */
    fun buildUserCredentials(): UserCredentials {
        val user = currentUserCache.getCurrentUser()
        return UserCredentials(
            token = session.getAuthToken()?.token,
            id = user?.userId?.value?.toString(),
            name = user?.name,
            guid = guid.getInstallId(),
            providerName = configurationRepository.selectedProvider.providerValue.getLocaleTag(),
            isAuthorized = session.hasAuthToken(),
            userAgent = appInfoRepository.userAgent,
            isPsReadyUser = user?.isPsReadyUser ?: false,
            is2d7sUser = user?.is2d7sUser ?: false,
            countryCode = configurationRepository.selectedProvider.country,
            language = configurationRepository.selectedProvider.language.androidLanguageCode,
            isRegistered = user?.registered ?: false,
        )
    }

}
