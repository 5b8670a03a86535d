/*
 * Defines the analytics event for clicking an inbox item, combining an optional keyword, a
 * resource id and an optional find method into one JSON properties object.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import com.torvera.mobile.kmp.type.FindMethod
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

sealed class InboxItemLog : LogCategory {
    @Serializable(with = LogCategorySerializer::class)
    class Click(
        private val keyword: Keyword?,
        private val resourceId: Long,
        private val findMethod: FindMethod?,
    ) : InboxItemLog() {
        /**
         * Nullable inputs still produce their keys, because kotlinx put with a null value stores
         * JSON null. For example, click(null, 42, null) gives keyword null, resource_id 42 and
         * find_method null.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "inbox_item.click")
            put("keyword", keyword?.value)
            put("resource_id", resourceId)
            put("find_method", findMethod?.value)
        }
        override val logEventName: String = "inbox_item.click"

        /**
         * Only these two keywords can be logged; in any other case the caller passes null.
         */
        enum class Keyword(val value: String) {
            FIRST_RECIPE_GETS_VIEWED_FROM_SEARCH("first_recipe_gets_viewed_from_search"),
            PREMIUM_SHARE_60DAYSFREE("premium_share_60daysfree"),
        }
    }

    companion object {
        fun click(keyword: Click.Keyword?, resourceId: Long, findMethod: FindMethod?) = Click(
            keyword,
            resourceId,
            findMethod,
        )
    }
}
