/*
 * Logs a single shown event carrying the isJpMigratedUser flag; instances are created through
 * shown() because the constructor is internal.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

sealed class SolsaNiaLog : LogCategory {
    @Serializable(with = LogCategorySerializer::class)
    class Shown internal constructor(
        private val isJpMigratedUser: Boolean,
    ) : SolsaNiaLog() {
        override val properties = buildJsonObject {
            // The event string is "login_wall.shown" and does not follow the SolsaNiaLog class
            // name, so searching for this event by name requires the string itself. logEventName
            // below holds the same value and must be kept equal to it.
            put("event", "login_wall.shown")
            put("is_jp_migrated_user", isJpMigratedUser)
        }

        override val logEventName: String = "login_wall.shown"
    }

    companion object {
        fun shown(isJpMigratedUser: Boolean) = Shown(
            isJpMigratedUser = isJpMigratedUser,
        )
    }
}
