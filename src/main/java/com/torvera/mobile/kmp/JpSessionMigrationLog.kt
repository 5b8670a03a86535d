/*
 * Describes the two outcomes of a session migration as analytics events. Each subclass builds a
 * fixed JSON payload whose "event" key repeats its logEventName, so the two strings must be
 * changed together. Callers outside the module can create instances only through the companion
 * factories, because the constructors are internal. The sealed parent lets a when over
 * JpSessionMigrationLog cover Failure and Success exhaustively.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

sealed class JpSessionMigrationLog : LogCategory {
    @Serializable(with = LogCategorySerializer::class)
    class Failure internal constructor(
        private val failureReason: FailureReason,
    ) : JpSessionMigrationLog() {
        /**
         * The payload is built once at construction and stores the enum's wire string, not its
         * name, so SERVER_ERROR is written as "server_error".
         */
        override val properties = buildJsonObject {
            put("event", "jp_session_migration.failure")
            put("failure_reason", failureReason.value)
        }

        override val logEventName: String = "jp_session_migration.failure"

        enum class FailureReason(val value: String) {
            MIGRATION_FAILED("migration_failed"),
            SERVER_ERROR("server_error"),
            SERVICE_UNAVAILABLE("service_unavailable"),
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    class Success internal constructor(
        private val hasBookmarks: Boolean,
    ) : JpSessionMigrationLog() {
        override val properties = buildJsonObject {
            put("event", "jp_session_migration.success")
            put("has_bookmarks", hasBookmarks)
        }

        override val logEventName: String = "jp_session_migration.success"
    }

    companion object {
        fun failure(failureReason: Failure.FailureReason) = Failure(
            failureReason = failureReason,
        )

        fun success(hasBookmarks: Boolean) = Success(
            hasBookmarks = hasBookmarks,
        )
    }
}
