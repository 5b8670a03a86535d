/*
 * Emits a success event for the receipt-user session migration, carrying one resource id.
 * Instances are created through success(), and the JSON payload repeats logEventName under
 * "event", so both strings must change together.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

sealed class MigrateSessionForReceiptUserLog : LogCategory {
    @Serializable(with = LogCategorySerializer::class)
    class Success internal constructor(
        private val resourceId: Long,
    ) : MigrateSessionForReceiptUserLog() {
        override val properties = buildJsonObject {
            put("event", "migrate_session_for_receipt_user.success")
            // Stored as a JSON number under resource_id, the same key the other migration success
            // events use.
            put("resource_id", resourceId)
        }

        override val logEventName: String = "migrate_session_for_receipt_user.success"
    }

    companion object {
        fun success(resourceId: Long) = Success(
            resourceId = resourceId,
        )
    }
}
