/*
 * Analytics record for showing cooked reminders. It takes a list of reminder ids rather than a
 * single id, and turns that list into one metadata value.
 */
package com.torvera.android.analyticscontract.puree.logs.mylibrary.cookedreminder

import analytics.AnalyticsLog
import extensions.joinToMetadata
import com.google.gson.annotations.SerializedName
import com.torvera.android.entity.ids.CookedReminderId

data class CookedReminderShowLog(
    private val cookedReminder: List<CookedReminderId>,
) : AnalyticsLog {

    @SerializedName("event")
    private val event = "cooked_reminder.show"

    /**
     * Computed once at construction by passing each id's numeric value, as a string, to
     * joinToMetadata.
     */
    @SerializedName("metadata")
    private val metadata = cookedReminder.joinToMetadata { it.value.toString() }
}
