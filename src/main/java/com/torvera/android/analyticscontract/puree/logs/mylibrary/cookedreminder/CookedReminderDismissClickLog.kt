/*
 * Analytics record for the cooked_reminder.dismiss.click event. It has the same id fields as the
 * other cooked reminder click logs.
 */
package com.torvera.android.analyticscontract.puree.logs.mylibrary.cookedreminder

import analytics.AnalyticsLog
import com.google.gson.annotations.SerializedName
data class CookedReminderDismissClickLog(
    @SerializedName("cooked_reminder_id")
    private val cookedReminderId: Int,
    @SerializedName("recipe_id")
    private val recipeId: Int,
) : AnalyticsLog {

    /**
     * Set in the body, so data-class equality compares only the two ids.
     */
    @SerializedName("event")
    private val event = "cooked_reminder.dismiss.click"
}
