/*
 * Defines an analytics log for viewing a user's followers or following preview, recording both
 * which list was viewed and the page it was opened from.
 */
package com.torvera.android.analyticscontract.puree.logs

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FollowPreviewLog(
    private val event: Event,
    private val ref: EventRef
) : AnalyticsLog {

    @Suppress("EnumEntryName")
    enum class Event {
        /**
         * For example, FOLLOWERS_PREVIEW with PROFILE encodes event as user.followers_preview.view
         * and ref as profile_page.
         */
        @SerialName("user.followers_preview.view")
        FOLLOWERS_PREVIEW,

        @SerialName("user.following_preview.view")
        FOLLOWING_PREVIEW
    }

    @Suppress("EnumEntryName")
    enum class EventRef {
        @SerialName("profile_page")
        PROFILE,

        @SerialName("settings_page")
        SETTINGS,
    }
}
