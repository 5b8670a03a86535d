/*
 * Describes a torveraId change event for kotlinx.serialization, where Event gives the outcome and
 * EventRef the screen, each written as its SerialName string.
 */
package com.torvera.android.analyticscontract.puree.logs.cookpadid

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * torveraId and failureReason default to null, so event and ref alone build a log.
 */
@Serializable
data class TorveraIdChangeLog(
    val event: Event,
    val ref: EventRef,
    @SerialName("torvera_id") val torveraId: String? = null,
    @SerialName("failure_reason") val failureReason: String? = null
) : AnalyticsLog {
    /**
     * kotlinx.serialization treats this private body property as an optional field named metadata,
     * starting as null.
     */
    private var metadata: String? = null

    enum class Event {
        @SerialName("change_torvera_id.error")
        ERROR,

        @SerialName("change_torvera_id.completed")
        SUCCESSFUL,

        @SerialName("user.profile_edit")
        USER_PROFILE_EDIT
    }

    enum class EventRef {
        @SerialName("settings_torvera_id")
        SETTINGS
    }
}
