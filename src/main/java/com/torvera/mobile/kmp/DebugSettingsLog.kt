/*
 * Models the one payload-free event of this sealed LogCategory family, created through the
 * companion factory and serialized by kotlinx serialization with LogCategorySerializer.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

sealed class DebugSettingsLog(): LogCategory {

    @Serializable(with = LogCategorySerializer::class)
    class ChangeApiEndpoint(): DebugSettingsLog() {

        /**
         * Built once when the instance is constructed; it holds only the event key, whose text
         * matches logEventName below.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "debug_settings.change_api_endpoint")
        }

        override val logEventName: String = "debug_settings.change_api_endpoint"

    }

    companion object {

        fun changeApiEndpoint(): ChangeApiEndpoint {
            return ChangeApiEndpoint()
        }
    }
}
