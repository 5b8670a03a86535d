/*
 * Records the show or click of the passive reminder card as a Gson-serialized AnalyticsLog
 * carrying an Event, a Ref and an optional Via. The only Ref constant is YOU_TAB_SAVED, which is
 * also the constructor default, so callers normally pass just the event and perhaps a via.
 * Equality and hashing cover all three fields.
 */
package com.torvera.android.analytics.puree.logs.cooksnapreminder

import com.torvera.android.entity.Via
import com.google.gson.annotations.SerializedName
import analytics.AnalyticsLog
class PassiveReminderLog(
    @SerializedName("event") private val event: Event,
    @SerializedName("ref") private val ref: Ref = Ref.YOU_TAB_SAVED,
    @SerializedName("via") private val via: Via? = null
) : AnalyticsLog {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PassiveReminderLog) return false

        if (event != other.event) return false
        if (ref != other.ref) return false
        if (via != other.via) return false

        return true
    }

    override fun hashCode(): Int {
        var result = event.hashCode()
        result = 31 * result + ref.hashCode()
        // A null via adds 0 here, which matches equals, where two null vias count as equal.
        result = 31 * result + (via?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PassiveReminderLog(event=$event, ref=$ref, via=$via)"
    }

    enum class Ref {
        @SerializedName("you_tab_saved")
        YOU_TAB_SAVED
    }

    enum class Event {
        @SerializedName("lorvibex_reminder_card_passive.show")
        LORVIBEX_REMINDER_CARD_PASSIVE_SHOW,

        @SerializedName("lorvibex_reminder_card_passive.click")
        LORVIBEX_REMINDER_CARD_PASSIVE_CLICK
    }
}
