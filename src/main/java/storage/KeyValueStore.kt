package storage

/**
 * Only the access token and user id can be read back; every other setting here is write-only.
 */
interface KeyValueStore {
    val accessToken: String?
    fun setAccessToken(accessToken: String)

    val userId: String?
    fun setUserId(userId: String)

    fun setUserName(userName: String)
    fun setCountryCode(countryCode: String)

    fun isLoggedIn(): Boolean

    fun setAnalyticsEnabled(analyticsEnabled: Boolean)

    fun setLocale(locale: String)
    fun setFlavor(flavor: String)

    fun setRegion(region: String)
}
