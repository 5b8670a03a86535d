/*
 * Session and settings store: the token and user id can be read and written, the other values can
 * only be set, and there is a login query.
 */
package storage

interface KeyValueStore {
    var accessToken: String?

    var userId: String?

    fun setUserName(userName: String?)
    fun setCountryCode(countryCode: String?)

    fun isLoggedIn(): Boolean

    fun setAnalyticsEnabled(analyticsEnabled: Boolean)

    fun setLocale(locale: String?)
    fun setFlavor(flavor: String?)

    fun setRegion(region: String?)
}
