/*
 * Holds two hall of fame log events: a filter event that carries a keyword and a position, both
 * strings, and a navigate-to event with an optional keyword. Each builds its JSON properties once
 * at construction and reports the same name it writes under the event key.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

sealed class HallOfFameLog : LogCategory {

    @Serializable(with = LogCategorySerializer::class)
    class Filter(
        private val keyword: String,
        private val position: String,
    ) : HallOfFameLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "hall_of_fame.filter")
            put("keyword", keyword)
            put("position", position)
        }
        override val logEventName: String = "hall_of_fame.filter"
    }

    @Serializable(with = LogCategorySerializer::class)
    class NavigateTo(
        private val keyword: String?,
    ) : HallOfFameLog() {
        /**
         * A null keyword still emits the keyword key, with a JSON null value, unlike Filter where
         * both fields are required.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "hall_of_fame.navigate_to")
            put("keyword", keyword)
        }
        override val logEventName: String = "hall_of_fame.navigate_to"
    }

    companion object {
        fun filter(keyword: String, position: String): Filter = Filter(keyword, position)

        fun navigateTo(keyword: String?): NavigateTo = NavigateTo(keyword)
    }
}
