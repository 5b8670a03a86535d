/*
 * Defines a single logout click event with no fields, created through click(), whose JSON payload
 * holds only an "event" key equal to logEventName.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

sealed class LogoutLog : LogCategory {
    @Serializable(with = LogCategorySerializer::class)
    class Click internal constructor() : LogoutLog() {
        override val properties = buildJsonObject {
            put("event", "logout.click")
        }

        override val logEventName: String = "logout.click"
    }

    companion object {
        fun click() = Click()
    }
}
