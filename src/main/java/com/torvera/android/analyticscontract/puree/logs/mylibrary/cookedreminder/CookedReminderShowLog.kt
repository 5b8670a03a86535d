package com.torvera.android.analyticscontract.puree.logs.mylibrary.cookedreminder

import analytics.PureeLog
import logformat.joinToMetadata
import Ym.b_2
import com.torvera.android.entity.ids.CookedReminderId

data class CookedReminderShowLog(
    private val cookedReminder: List<CookedReminderId>,
) : PureeLog {

    @b_2("event")
    private val event = "cooked_reminder.show"

    /**
     * Built once at construction; an id with value 42 contributes "42".
     */
    @b_2("metadata")
    private val metadata = joinToMetadata(cookedReminder) { it.value.toString() }
}
