/*
 * Serializable analytics record of which app shortcut was used, with a fixed event name.
 */
package com.torvera.android.analyticscontract.puree.logs

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AppShortcutUseLog(
    val keyword: Keyword,
) : AnalyticsLog {
    val event: String = "app_shortcut.use"

    enum class Keyword {
        @SerialName("saved")
        SAVED,

        @SerialName("create")
        CREATE,

        @SerialName("search")
        SEARCH,

        /**
         * The constants ending in _guest on the wire are named LOGIN_, so renaming a constant
         * leaves its serialized value unchanged.
         */
        @SerialName("saved_guest")
        LOGIN_SAVED,

        @SerialName("create_guest")
        LOGIN_CREATE,

    }
}
