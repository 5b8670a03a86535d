/*
 * Defines one event, a voucher claim failure, that records how the resource was found and its
 * numeric id; the companion error factory forwards to the Error constructor, which builds the JSON
 * properties once.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import com.torvera.mobile.kmp.type.FindMethod
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

sealed class ClaimVoucherLog : LogCategory {
    @Serializable(with = LogCategorySerializer::class)
    class Error(
        private val findMethod: FindMethod,
        private val resourceId: Long
    ): ClaimVoucherLog() {

        override val logEventName: String = "claim_voucher.error"
        override val properties: JsonObject = buildJsonObject {
            put("event", logEventName)
            // The FindMethod adds its value string, and resource_id is written as a JSON number.
            put("find_method", findMethod.value)
            put("resource_id", resourceId)
        }
    }

    companion object {
        fun error(findMethod: FindMethod, resourceId: Long): Error {
            return Error(
                findMethod, resourceId
            )
        }
    }
}
