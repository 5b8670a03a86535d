/*
 * Defines one premium analytics event, NavigateTo, whose JSON properties hold the event name and
 * the chosen via string, built once at construction. The companion's navigateTo only wraps the
 * constructor.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

sealed class PremiumLog : LogCategory {
    // @description The event for clicking tab to navigate to premium page.
    @Serializable(with = LogCategorySerializer::class)
    class NavigateTo(
        private val via: Via,
    ) : PremiumLog() {
        /**
         * NAVIGATION_CLICK is the only entry, so via is always navigation_click until another
         * entry is added.
         */
        enum class Via(val value: String) {
            NAVIGATION_CLICK("navigation_click"),
        }

        override val properties: JsonObject = buildJsonObject {
            put("event", "premium.navigate_to")
            put("via", via.value)
        }

        override val logEventName: String = "premium.navigate_to"
    }

    companion object {

        fun navigateTo(via: NavigateTo.Via): NavigateTo = NavigateTo(via)
    }
}
