/*
 * Builds the analytics event logged when a recommendation is shown on the feed, as a sealed
 * LogCategory hierarchy with one Show event. Outside the module, instances come only from the
 * companion factory because the constructor is internal, and the event's fields are fixed into a
 * JSON properties object when it is created.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import com.torvera.mobile.kmp.type.FindMethod
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

sealed class PsRecommendationOnFeedLog: LogCategory {
    companion object {
        fun show(ref: Show.Ref, findMethod: FindMethod?, metadata: String): Show = Show(ref, findMethod, metadata)
    }

    @Serializable(with = LogCategorySerializer::class)
    class Show internal constructor(
        private val ref: Ref,
        private val findMethod: FindMethod?,
        private val metadata: String
    ) : PsRecommendationOnFeedLog() {
        /**
         * Computed once at construction; the event string repeats logEventName, so both must
         * change together.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "ps_recommendation_on_feed.show")
            put("ref", ref.value)
            // A null findMethod still writes the find_method key, with JSON null as its value.
            put("find_method", findMethod?.value)
            put("metadata", metadata)
        }
        override val logEventName: String = "ps_recommendation_on_feed.show"
        enum class Ref(val value: String) {
            FEED("feed"),
        }
    }
}
