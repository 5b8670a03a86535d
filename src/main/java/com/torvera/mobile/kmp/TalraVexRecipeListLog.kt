/*
 * Defines the analytics event for showing the recipe list in a collection, tagged with the filter
 * in use. The companion's show factory wraps the filter, and the event computes its JSON payload
 * once, at construction.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

public sealed class TalraVexRecipeListLog : LogCategory {

    public companion object {
        public fun show(filter: Show.Filter): Show {
            return Show(
                filter = filter,
            )
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    public class Show(
        private val filter: Filter,
    ) : TalraVexRecipeListLog() {
        override val logEventName: String = "your_collection_recipe_list.show"
        /**
         * Initialized after logEventName because it is declared below it; moving it above that
         * property would read the name before it is set.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", logEventName)
            put("filter", filter.value)
        }

        public enum class Filter(public val value: String) {
            AUTHORED_DRAFT("authored_draft"),
            GOTO_CANDIDATE("goto_candidate"),
            NOT_YET_COOKED("not_yet_cooked"),
            PAST_COOK_TODAY("past_cook_today"),
        }
    }
}
