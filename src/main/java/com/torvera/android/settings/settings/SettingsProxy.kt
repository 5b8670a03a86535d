package com.torvera.android.settings.settings

import com.torvera.android.logger.LoggerComponent
import io.reactivex.Observable

/**
 * The older settings list's way into the app. The API serves no account privacy, so the private-account switch is
 * not offered and its status is never asked for; the invite row needs a page that this list's view cannot open, so the
 * find-friends row stands in its place (the account page of the settings list invites friends).
 */
class SettingsProxy {
    fun isPrivateAccountAvailable() = false

    fun isInviteFriendsEnabled() = false

    fun getPrivacyStatus(): Observable<Boolean> =
        Observable.error(UnsupportedOperationException("The API serves no account privacy"))

    /** Each start logs the list's page view. */
    fun onStart() = LoggerComponent.logScreen(SettingsActivity::class.java)
}
