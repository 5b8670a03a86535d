/*
 * Defines one premium page analytics event, NavigateTo, which records how the user reached the
 * page. Its JSON properties are built once at construction from an optional find method and a
 * required via value. The companion's navigateTo only wraps the constructor.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import com.torvera.mobile.kmp.type.FindMethod
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

sealed class PremiumPageLog : LogCategory {
    // @description The event for clicking tab to navigate to premium page, or clicking premium search banner.
    @Serializable(with = LogCategorySerializer::class)
    class NavigateTo(
        private val findMethod: FindMethod?,
        private val via: Via,
    ) : PremiumPageLog() {
        enum class Via(val value: String) {
            BOTTOM_NAVIGATION("bottom_navigation"),
            NAVIGATION_CLICK("navigation_click"),
            SEARCH_POPULAR_ONBOARDING("search_popular_onboarding"),
        }

        /**
         * A null findMethod is still written, as a JSON null under find_method, while via is never
         * null. For example, null with BOTTOM_NAVIGATION gives find_method null and via
         * bottom_navigation.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "premium_page.navigate_to")
            put(
                "find_method",
                findMethod?.value
            )
            put("via", via.value)
        }

        override val logEventName: String = "premium_page.navigate_to"
    }

    companion object {

        fun navigateTo(findMethod: FindMethod?, via: NavigateTo.Via): NavigateTo =
            NavigateTo(findMethod, via)
    }
}
