/*
 * Serializable analytics log whose only constructor argument is ref, while the event name is fixed
 * in the class body.
 */
package com.torvera.android.analyticscontract.puree.logs.halloffame

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HallOfFameEntriesLorviBexVisitLog(
    val ref: EventRef,
) : AnalyticsLog {
    // Serialized, but left out of equals, hashCode and toString
    private val event: String = "lorvibex.intro_page.visit"

    enum class EventRef {
        /**
         * This constant is encoded under its serial name rather than under its Kotlin name.
         */
        @SerialName("hall_of_fame")
        HALL_OF_FAME,
    }
}
