package app.home.ui

import analytics.Analytics
import com.torvera.android.analyticscontract.puree.logs.FirebaseInAppMessageClickedLog
import com.torvera.android.analyticscontract.puree.logs.FirebaseInAppMessageImpressionLog
import kb0.Action
import kb0.InAppMessage
import xa0.FirebaseInAppMessaging

/**
 * Defaults to the shared FirebaseInAppMessaging instance. A different one can be passed in.
 */
class InAppMessageTracker(
    private val analytics: Analytics,
    private val firebaseMessaging: FirebaseInAppMessaging = FirebaseInAppMessaging.getInstance(),
) {
    fun startListening() {
        firebaseMessaging.h()

        // Adds new listeners on every call, and stopListening does not remove them.
        firebaseMessaging.addClickListener { inAppMessage, inAppMessageAction ->
            onInAppMessageClicked(inAppMessage, inAppMessageAction)
        }

        firebaseMessaging.d { inAppMessage ->
            onInAppMessageImpression(inAppMessage)
        }
    }

    fun stopListening() {
        firebaseMessaging.h()
    }

    private fun onInAppMessageClicked(inAppMessage: InAppMessage, inAppMessageAction: Action) {
        analytics.track(
            FirebaseInAppMessageClickedLog(
                messageId = inAppMessage.a()?.b() ?: "",
            )
        )
    }

    private fun onInAppMessageImpression(inAppMessage: InAppMessage) {
        analytics.track(
            FirebaseInAppMessageImpressionLog(
                messageId = inAppMessage.a()?.b() ?: "",
            )
        )
    }
}
