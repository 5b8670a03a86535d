/*
 * Logs Firebase In-App Messaging clicks and impressions to Analytics, tagging each one with the
 * message's campaign id. startListening registers both listeners and stopListening removes them. A
 * message with no campaign metadata is logged with an empty id.
 */
package app.home.ui

import analytics.Analytics
import com.torvera.android.analyticscontract.puree.logs.FirebaseInAppMessageClickedLog
import com.torvera.android.analyticscontract.puree.logs.FirebaseInAppMessageImpressionLog
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.inappmessaging.model.Action
import com.google.firebase.inappmessaging.model.InAppMessage

class InAppMessageTracker(
    private val analytics: Analytics,
    private val firebaseMessaging: FirebaseInAppMessaging = FirebaseInAppMessaging.getInstance(),
) {
    fun startListening() {
        // Clearing first stops repeated calls from stacking duplicate listeners. It also removes
        // any other listeners on this FirebaseInAppMessaging instance.
        firebaseMessaging.removeAllListeners()

        firebaseMessaging.addClickListener { inAppMessage, inAppMessageAction ->
            onInAppMessageClicked(inAppMessage, inAppMessageAction)
        }

        firebaseMessaging.addImpressionListener { inAppMessage ->
            onInAppMessageImpression(inAppMessage)
        }
    }

    fun stopListening() {
        firebaseMessaging.removeAllListeners()
    }

    /**
     * The clicked action is not used; only the campaign id is logged.
     */
    private fun onInAppMessageClicked(inAppMessage: InAppMessage, inAppMessageAction: Action) {
        analytics.track(
            FirebaseInAppMessageClickedLog(
                titleCampaign = inAppMessage.getCampaignMetadata()?.getCampaignId() ?: "",
            )
        )
    }

    private fun onInAppMessageImpression(inAppMessage: InAppMessage) {
        analytics.track(
            FirebaseInAppMessageImpressionLog(
                titleCampaign = inAppMessage.getCampaignMetadata()?.getCampaignId() ?: "",
            )
        )
    }
}
