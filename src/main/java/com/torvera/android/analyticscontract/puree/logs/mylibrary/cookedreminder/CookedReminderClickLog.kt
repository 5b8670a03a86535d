/*
 * Analytics record for a click on a cooked reminder, carrying the reminder and recipe ids for Gson
 * to serialize.
 */
package com.torvera.android.analyticscontract.puree.logs.mylibrary.cookedreminder

import analytics.AnalyticsLog
import com.google.gson.annotations.SerializedName
data class CookedReminderClickLog(
    @SerializedName("cooked_reminder_id")
    private val cookedReminderId: Int,
    @SerializedName("recipe_id")
    private val recipeId: Int,
) : AnalyticsLog {

    /**
     * Declared in the body, so the data class leaves it out of equals, hashCode, copy and
     * toString.
     */
    @SerializedName("event")
    private val event = "cooked_reminder.click"
}
