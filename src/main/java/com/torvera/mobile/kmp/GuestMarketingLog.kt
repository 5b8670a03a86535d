/*
 * Records a guest marketing visit event whose only payload is a metadata string, stored next to
 * the event name in a JSON object built at construction; visit in the companion simply calls the
 * constructor.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

sealed class GuestMarketingLog : LogCategory {

    @Serializable(with = LogCategorySerializer::class)
    class Visit(
        private val metadata: String,
    ) : GuestMarketingLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "guest_marketing.visit")
            put("metadata", metadata)
        }
        override val logEventName: String = "guest_marketing.visit"
    }

    companion object {
        fun visit(metadata: String): Visit = Visit(metadata)
    }
}
