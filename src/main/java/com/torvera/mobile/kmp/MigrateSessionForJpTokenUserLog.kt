/*
 * Logs the two outcomes of MigrateSessionForJpTokenUser: Failure carries a caller-supplied reason
 * string and Success carries a resource id. Both payloads are built at construction and repeat
 * logEventName under "event". They are created through failure() and success() because the
 * constructors are internal.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

sealed class MigrateSessionForJpTokenUserLog : LogCategory {
    @Serializable(with = LogCategorySerializer::class)
    class Failure internal constructor(
        private val failureReason: String,
    ) : MigrateSessionForJpTokenUserLog() {
        override val properties = buildJsonObject {
            put("event", "migrate_session_for_jp_token_user.failure")
            // Unlike JpSessionMigrationLog.Failure, the reason here is an unrestricted String, so
            // whatever text the caller passes is stored as is.
            put("failure_reason", failureReason)
        }

        override val logEventName: String = "migrate_session_for_jp_token_user.failure"
    }

    @Serializable(with = LogCategorySerializer::class)
    class Success internal constructor(
        private val resourceId: Long,
    ) : MigrateSessionForJpTokenUserLog() {
        override val properties = buildJsonObject {
            put("event", "migrate_session_for_jp_token_user.success")
            put("resource_id", resourceId)
        }

        override val logEventName: String = "migrate_session_for_jp_token_user.success"
    }

    companion object {
        fun failure(failureReason: String) = Failure(
            failureReason = failureReason,
        )

        fun success(resourceId: Long) = Success(
            resourceId = resourceId,
        )
    }
}
