/*
 * Stores session fields on the app account: most go to account user data under fixed keys, the
 * password goes to the account password, and the login flag goes to PreferencesStore. Every
 * delegated read or write goes through getOrCreateAccount, so the first access may create the
 * account, and accesses return null or do nothing when none can be made.
 */
package app.session

import android.content.Context
import app.preferences.PreferenceKey
import app.preferences.PreferencesStore
import kotlin.properties.Delegates
import storage.KeyValueStore

class SessionPreferences(
    context: Context,
    private val preferences: PreferencesStore
) : KeyValueStore {

    private var refreshToken: String? by Delegates.userDataDelegate(context, "key_refresh_token")

    private var loginType: String? by Delegates.userDataDelegate(context, "key_login_type")

    private var deviceIdentifier: String? by Delegates.userDataDelegate(context, "key_device_identifier")

    private var email: String? by Delegates.userDataDelegate(context, "key_email")

    private var password: String? by Delegates.passwordDelegate(context)

    private var openIdIdentifier: String? by Delegates.userDataDelegate(context, "key_open_id_identifier")

    private var openIdProvider: String? by Delegates.userDataDelegate(context, "key_open_id_provider")

    /**
     * accessToken is persisted under the key_refresh_token entry.
     */
    override var accessToken: String?
        get() = refreshToken
        set(accessToken) {
            this.refreshToken = accessToken
        }

    override var userId: String?
        get() = deviceIdentifier
        set(userId) {
            this.deviceIdentifier = userId
        }

    /**
     * Writes the same key_device_identifier entry as userId, so each overwrites the other.
     */
    override fun setUserName(userName: String?) {
        this.deviceIdentifier = userName
    }

    override fun setCountryCode(countryCode: String?) {
        this.email = countryCode
    }

    /**
     * Returns whatever setAnalyticsEnabled last stored, since both use the
     * JpSessionMigrationSuccess preference.
     */
    override fun isLoggedIn(): Boolean = preferences.customPreference(PreferenceKey.JpSessionMigrationSuccess).get()

    override fun setAnalyticsEnabled(value: Boolean) {
        preferences.customPreference(PreferenceKey.JpSessionMigrationSuccess).set(value)
    }

    override fun setLocale(locale: String?) {
        this.openIdIdentifier = locale
    }

    override fun setFlavor(flavor: String?) {
        this.loginType = flavor
    }

    override fun setRegion(region: String?) {
        this.openIdProvider = region
    }
}
