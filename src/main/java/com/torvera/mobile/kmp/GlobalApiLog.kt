/*
 * Records a single global API event named unauthorized, carrying only a path string, in a JSON
 * object built at construction; the companion function just forwards to the constructor.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

sealed class GlobalApiLog : LogCategory {

    @Serializable(with = LogCategorySerializer::class)
    class Unauthorized(
        private val path: String,
    ) : GlobalApiLog() {
        /**
         * The event string is repeated in logEventName below and the two are kept identical.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "global_api.unauthorized")
            put("path", path)
        }
        override val logEventName: String = "global_api.unauthorized"
    }

    companion object {
        fun unauthorized(path: String): Unauthorized = Unauthorized(path)
    }
}
