/*
 * Defines the event for tapping an entry in user search history. The historyItemClick factory
 * forwards user id, position and referrer to the event, which builds its JSON payload once at
 * construction.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

public sealed class UserSearchLog : LogCategory {

    public companion object {
        public fun historyItemClick(userId: Long, position: String, ref: HistoryItemClick.Ref): HistoryItemClick {
            return HistoryItemClick(
                userId = userId,
                position = position,
                ref = ref,
            )
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    public class HistoryItemClick(
        private val userId: Long,
        private val position: String,
        private val ref: Ref,
    ) : UserSearchLog() {
        override val logEventName: String = "user_search.history_item.click"
        override val properties: JsonObject = buildJsonObject {
            put("event", logEventName)
            put("user_id", userId)
            // position is a String, so it lands in JSON as a string, for example "3" rather than
            // the number 3.
            put("position", position)
            put("ref", ref.value)
        }

        /**
         * Only these two values are possible for ref, and it cannot be null.
         */
        public enum class Ref(public val value: String) {
            SEARCH_PEOPLE("search_people"),
            SEARCH_SUGGESTIONS("search_suggestions"),
        }
    }
}
