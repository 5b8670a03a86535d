/*
 * Builds the two events of the Torvera ID change flow, a completion and an error, as LogCategory
 * objects whose JSON properties are filled in when each object is constructed. Callers use the
 * companion factories, which only forward their arguments, and each event writes its own name
 * under the event key before its fields.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

sealed class ChangeTorveraIdLog : LogCategory {
    @Serializable(with = LogCategorySerializer::class)
    class Completed(
        private val ref: Ref,
        private val torveraId: String
    ): ChangeTorveraIdLog() {

        override val logEventName: String = "change_torvera_id.completed"
        /**
         * Computed once as an initializer, not a getter, so the payload is fixed after
         * construction; ref adds its value string, not the constant name, so SETTINGS_TORVERA_ID
         * is written as settings_torvera_id.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", logEventName)
            put("ref", ref.value)
            put("torvera_id", torveraId)
        }

        enum class Ref(val value: String) {
            CHANGE_TORVERA_ID_INTRO("change_torvera_id_intro"),
            CHANGE_TORVERA_ID_REMINDER("change_torvera_id_reminder"),
            REGISTRATION_TORVERA_ID("registration_torvera_id"),
            SETTINGS_TORVERA_ID("settings_torvera_id")
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    class Error(
        private val failureReason: String
    ): ChangeTorveraIdLog() {

        override val logEventName: String = "change_torvera_id.error"
        /**
         * Failures record only the event name and the reason text, with no ref or Torvera ID.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", logEventName)
            put("failure_reason", failureReason)
        }
    }

    companion object {
        fun completed(ref: Completed.Ref, torveraId: String): Completed {
            return Completed(
                ref, torveraId
            )
        }
        fun error(failureReason: String): Error {
            return Error(
                failureReason
            )
        }
    }
}
