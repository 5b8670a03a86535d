/*
 * Answers network-configuration queries by reading the system time zone and asking the locale,
 * endpoint and credentials sources at call time, so a change in any of them shows up on the next
 * call.
 */
package app.di

import config.NetworkConfiguration
import locale.settings.ApiEndpointRepositoryHandler
import locale.settings.LocaleConfigurationRepository
import network.ApiEnvironment
import usercredentials.UserCredentialsProvider
import java.time.Instant
import java.time.ZoneId

/**
 * Fills the NetworkConfiguration fields with device, locale and session info. Every getter recomputes its
 * value on each call.
 */
class DeviceInfoProvider(
    private val configurationRepository: LocaleConfigurationRepository,
    private val apiEndpointRepositoryHandler: ApiEndpointRepositoryHandler,
    private val userCredentialsTrackersRepository: UserCredentialsProvider
) :
    NetworkConfiguration {
    /**
     * Builds a fresh credentials object on each call, as getAuthToken and getGuid also do, so
     * values read within one request can come from separate builds.
     */
    override fun getUserAgent(): String = userCredentialsTrackersRepository.buildUserCredentials().userAgent

    override fun getTimezoneId(): String = ZoneId.systemDefault().id

    override fun getProviderId(): String = configurationRepository.selectedProvider.providerValue.providerId.toString()

    override fun getClientCredential(): String = ApiEnvironment.PRODUCTION.clientCredential

    /**
     * The offset of the system zone at this instant, so it follows daylight-saving shifts; its id
     * is "Z" for UTC or a form such as "+09:00" otherwise.
     */
    override fun getTimezoneOffset(): String {
        val zoneOffset = ZoneId.systemDefault().rules.getOffset(Instant.now())
        return zoneOffset.id
    }

    override fun isDebugMode(): Boolean = false

    override fun getApiBaseUrl(): String = apiEndpointRepositoryHandler.baseUrl

    override fun isAuthenticated(): Boolean = userCredentialsTrackersRepository.isAuthenticatedUserActive()

    override fun getAuthToken(): String? = userCredentialsTrackersRepository.buildUserCredentials().token

    override fun getCountry(): String = configurationRepository.selectedProvider.country

    override fun getGuid(): String = userCredentialsTrackersRepository.buildUserCredentials().guid
}
