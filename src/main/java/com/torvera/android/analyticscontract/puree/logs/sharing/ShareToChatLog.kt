/*
 * Analytics log for a chat share, typed by image or text.
 */
package com.torvera.android.analyticscontract.puree.logs.sharing

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ShareToChatLog(val event: Event): AnalyticsLog {

    enum class Event {

        /**
         * Encoding writes this dotted name, not the constant name.
         */
        @SerialName(value = "share_to_chat.image")
        IMAGE_SHARE,

        @SerialName(value = "share_to_chat.text")
        TEXT_SHARE
    }
}
