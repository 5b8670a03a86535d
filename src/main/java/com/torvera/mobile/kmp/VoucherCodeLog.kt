/*
 * Defines the event for opening a voucher code. The open factory forwards how it was found and a
 * resource id, and the event's payload is built once at construction from those two fields.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import com.torvera.mobile.kmp.type.FindMethod
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

public sealed class VoucherCodeLog : LogCategory {

    public companion object {
        public fun open(findMethod: FindMethod, resourceId: Long): Open {
            return Open(
                findMethod = findMethod,
                resourceId = resourceId,
            )
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    public class Open(
        private val findMethod: FindMethod,
        private val resourceId: Long,
    ) : VoucherCodeLog() {
        override val logEventName: String = "voucher_code.open"
        override val properties: JsonObject = buildJsonObject {
            put("event", logEventName)
            // Only the value string of FindMethod is sent, not the object itself; both fields are
            // non-null, so every payload has both keys set.
            put("find_method", findMethod.value)
            put("resource_id", resourceId)
        }
    }
}
