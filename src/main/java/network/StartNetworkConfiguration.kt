package network

import android.content.Context
import android.content.pm.ApplicationInfo
import app.auth.repository.AuthTokenStore
import config.NetworkConfiguration
import java.time.Instant
import java.time.ZoneId
import java.util.Locale
import torvera.device.DeviceInfo

/**
 * The NetworkConfiguration that the start binds while the parts that know the user are not in the build
 * (app/di/DeviceInfoProvider gives the install id and selected provider once they are): the API base URL
 * that the setting names, the device's user agent, country and time zone, and the token of the AuthTokenStore
 * that the start holds, if any.
 */
class StartNetworkConfiguration(
    private val context: Context,
    private val authTokenStore: AuthTokenStore?,
) : NetworkConfiguration {

    private val deviceInfo = DeviceInfo(context)

    /**
     * The system property API_BASE_URL_PROPERTY points the app at another server; tests point it at a
     * local one.
     */
    override fun getApiBaseUrl(): String = System.getProperty(API_BASE_URL_PROPERTY) ?: DEFAULT_API_BASE_URL

    override fun isDebugMode(): Boolean = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    override fun getUserAgent(): String = deviceInfo.userAgent

    override fun getGuid(): String = ""

    override fun getCountry(): String = Locale.getDefault().country

    override fun getProviderId(): String = ""

    override fun getTimezoneId(): String = ZoneId.systemDefault().id

    override fun getTimezoneOffset(): String = ZoneId.systemDefault().rules.getOffset(Instant.now()).id

    override fun getAuthToken(): String? = authTokenStore?.getAuthToken()?.token

    override fun isAuthenticated(): Boolean = authTokenStore?.hasAuthToken() == true

    override fun getClientCredential(): String = System.getProperty(CLIENT_CREDENTIAL_PROPERTY).orEmpty()

    companion object {
        const val API_BASE_URL_PROPERTY = "torvera.api.base.url"
        const val CLIENT_CREDENTIAL_PROPERTY = "torvera.api.client.credential"
        private const val DEFAULT_API_BASE_URL = "https://api.torvera.com"
    }
}
