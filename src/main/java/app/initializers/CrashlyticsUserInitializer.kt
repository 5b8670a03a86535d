/*
 * Builds the current user's credentials, maps them to a crash report user record and hands that
 * record to the error message listener when run.
 */
package app.initializers

import app.crash.report.ErrorMessageListener
import usercredentials.UserCredentialsProvider
import app.action.Action

class CrashlyticsUserInitializer(
    private val credentialsTrackersRepository: UserCredentialsProvider,
    private val firebaseCrashlyticsProvider: ErrorMessageListener
) : Action {

    override fun run() {
        val crashlyticsUser = credentialsTrackersRepository.buildUserCredentials().toCrashlyticsUser()

        firebaseCrashlyticsProvider.onUserInfo(crashlyticsUser)
    }
}
