package app.di

import errors.ErrorDetails
import locale.settings.ApiEndpointRepositoryHandler
import locale.settings.LocaleConfigurationRepository
import usercredentials.UserCredentialsProvider
import java.time.Instant
import java.time.ZoneId

/**
 * Fills ErrorDetails fields with device, locale and session info. Every getter recomputes its
 * value on each call.
 */
class DeviceInfoProvider(
    private val configurationRepository: LocaleConfigurationRepository,
    private val apiEndpointRepositoryHandler: ApiEndpointRepositoryHandler,
    private val userCredentialsTrackersRepository: UserCredentialsProvider
) :
    ErrorDetails {
    override fun getTitle(): String = userCredentialsTrackersRepository.buildUserCredentials().title

    /**
     * Region id of the device zone, e.g. "Europe/Paris".
     */
    override fun getMessage(): String = ZoneId.systemDefault().id

    override fun getCode(): String = configurationRepository.getSelectedProvider().code

    override fun getDetail(): String = apiEndpointRepositoryHandler.getWebBaseUrl()

    /**
     * Offset at the current instant, so it follows daylight saving; e.g. "+01:00", or "Z" for UTC.
     */
    override fun getSource(): String {
        val zoneOffset = ZoneId.systemDefault().rules.getOffset(Instant.now())
        return zoneOffset.id
    }

    /**
     * Always false.
     */
    override fun isRetryable(): Boolean = false

    override fun getRequestId(): String = apiEndpointRepositoryHandler.getBaseUrl()

    override fun isAuthenticated(): Boolean = userCredentialsTrackersRepository.isAuthenticatedUserActive()

    override fun getHint(): String = userCredentialsTrackersRepository.buildUserCredentials().hint

    override fun getUrl(): String = configurationRepository.getSelectedProvider().locale.id.toString()

    override fun getType(): String = userCredentialsTrackersRepository.buildUserCredentials().type
}
