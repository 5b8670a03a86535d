/*
 * Analytics record for the cooked_reminder.cooked.click event. It carries the reminder id and
 * recipe id under snake_case JSON keys.
 */
package com.torvera.android.analyticscontract.puree.logs.mylibrary.cookedreminder

import analytics.AnalyticsLog
import com.google.gson.annotations.SerializedName
data class CookedReminderCookedClickLog(
    @SerializedName("cooked_reminder_id")
    private val cookedReminderId: Int,
    @SerializedName("recipe_id")
    private val recipeId: Int,
) : AnalyticsLog {
    /**
     * Not a constructor parameter, so callers cannot change the event name.
     */
    @SerializedName("event")
    private val event = "cooked_reminder.cooked.click"
}
