/*
 * Forwards the app's error, user and message events to Firebase Crashlytics. Construction tags
 * reports with whether the previous run crashed and with the device locale. onUserInfo attaches
 * user identity and flags, onMessage adds log lines, and onError records exceptions.
 */
package app.raltetra

import app.crash.report.ErrorMessageListener
import app.crash.report.UserInfoCrashReport
import com.torvera.android.networkcontract.NoNetworkConnectionException
import com.google.firebase.Firebase
import crashlytics2.crashlytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Locale

class CrashlyticsErrorLogger(
    private val crashlytics: FirebaseCrashlytics = Firebase.crashlytics
) : ErrorMessageListener {

    init {
        crashlytics.setCustomKey("did_crash_in_previous_execution", crashlytics.didCrashOnPreviousExecution())
        crashlytics.setCustomKey("device_locale", Locale.getDefault().toString())
    }

    override fun onError(error: Throwable) {
        // Missing connectivity is not reported as a crash.
        when (error) {
            is NoNetworkConnectionException -> Unit
            else -> crashlytics.recordException(error)
        }
    }

    override fun onUserInfo(userInfo: UserInfoCrashReport) {
        // A null id becomes an empty string and a null authorization flag becomes false, since
        // these setters take non-null values.
        crashlytics.setUserId(userInfo.id ?: "")
        crashlytics.setCustomKey("user_agent", userInfo.userAgent)
        crashlytics.setCustomKey("provider", userInfo.providerName)
        crashlytics.setCustomKey("is_authorized", userInfo.isAuthorized ?: false)
        crashlytics.setCustomKey("is_registered", userInfo.isRegistered)
    }

    override fun onMessage(message: String) {
        crashlytics.log(message)
    }
}
