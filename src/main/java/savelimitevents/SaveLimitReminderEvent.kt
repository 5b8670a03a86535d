package savelimitevents

import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia

sealed interface SaveLimitReminderEvent {
    /** Open the paywall, found from [eventRef] with the via [paywallId]. */
    data class ShowPaywall(val eventRef: LegacyFindMethod, val paywallId: LegacyVia) : SaveLimitReminderEvent

    /** Leave the reminder for the saved recipes. */
    object Done : SaveLimitReminderEvent

    data class ShowError(val message: String) : SaveLimitReminderEvent
}
