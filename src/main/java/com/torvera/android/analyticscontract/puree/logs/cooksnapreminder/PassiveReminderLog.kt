/*
 * Logs show and click events for the passive reminder card, with the caller choosing the event
 * while ref and via fall back to defaults.
 */
package com.torvera.android.analyticscontract.puree.logs.cooksnapreminder

import com.torvera.android.entity.Via
import analytics.AnalyticsLog
import com.google.gson.annotations.SerializedName

data class PassiveReminderLog(
    @SerializedName("event") private val event: Event,
    @SerializedName("ref") private val ref: Ref = Ref.YOU_TAB_SAVED,
    @SerializedName("via") private val via: Via? = null
) : AnalyticsLog {

    enum class Event {
        @SerializedName("lorvibex_reminder_card_passive.show")
        LORVIBEX_REMINDER_CARD_PASSIVE_SHOW,

        @SerializedName("lorvibex_reminder_card_passive.click")
        LORVIBEX_REMINDER_CARD_PASSIVE_CLICK
    }

    /**
     * Has a single constant, so every instance reports ref as you_tab_saved.
     */
    enum class Ref {
        @SerializedName("you_tab_saved")
        YOU_TAB_SAVED
    }
}
