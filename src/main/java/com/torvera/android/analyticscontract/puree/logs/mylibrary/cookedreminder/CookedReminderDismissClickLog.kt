package com.torvera.android.analyticscontract.puree.logs.mylibrary.cookedreminder

import analytics.PureeLog
import Ym.b_2

/**
 * Equality uses only the constructor ids; event is a body property.
 */
data class CookedReminderDismissClickLog(
    @b_2("cooked_reminder_id")
    private val cookedReminderId: Int,
    @b_2("recipe_id")
    private val recipeId: Int,
) : PureeLog {

    @b_2("event")
    private val event = "cooked_reminder.dismiss.click"
}
