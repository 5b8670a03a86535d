/*
 * Defines one click event carrying a resource id; the companion factory builds it, and its
 * properties JSON pairs the event string with that id under "resource_id".
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

sealed class ExpertSelectedRecipesLog(): LogCategory {

    @Serializable(with = LogCategorySerializer::class)
    class ViewMoreAfterSubscribingPsClick(
        private val resourceId: Long
    ): ExpertSelectedRecipesLog() {

        override val properties: JsonObject = buildJsonObject {
            put("event", "expert_selected_recipes.view_more_after_subscribing_ps.click")
            // Written as a JSON number; the id is a non-null Long, so this key never holds null.
            put("resource_id", resourceId)
        }

        /**
         * Identical to the "event" value above.
         */
        override val logEventName: String = "expert_selected_recipes.view_more_after_subscribing_ps.click"

    }

    companion object {

        fun viewMoreAfterSubscribingPsClick(resourceId: Long): ViewMoreAfterSubscribingPsClick {
            return ViewMoreAfterSubscribingPsClick(resourceId)
        }
    }
}
