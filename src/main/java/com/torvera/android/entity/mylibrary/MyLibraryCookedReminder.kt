/*
 * Holds a cooked-reminder id together with its recipe summary.
 */
package com.torvera.android.entity.mylibrary

import com.torvera.android.entity.ids.CookedReminderId

data class MyLibraryCookedReminder(
    val id: CookedReminderId,
    val recipe: MyLibraryCookedReminderRecipe,
)
