/*
 * Defines one premium perks analytics event, Visit, whose properties combine a find method, a via
 * value and a free-form metadata string. They are built once at construction, and the companion's
 * visit only wraps the constructor.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import com.torvera.mobile.kmp.type.FindMethod
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

sealed class PremiumPerksLog : LogCategory {
    // @description Use voucher modal.
    @Serializable(with = LogCategorySerializer::class)
    class Visit(
        private val findMethod: FindMethod,
        private val via: Via,
        private val metadata: String,
    ) : PremiumPerksLog() {
        enum class Via(val value: String) {
            SEE_ALL_VOUCHERS("see_all_vouchers"),
        }

        /**
         * metadata is written as given with no parsing or length check, so an empty string is sent
         * as an empty value. Only SEE_ALL_VOUCHERS exists, so via is always see_all_vouchers.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "premium_perks.visit")
            put("find_method", findMethod.value)
            put("via", via.value)
            put("metadata", metadata)
        }

        override val logEventName: String = "premium_perks.visit"
    }

    companion object {

        fun visit(findMethod: FindMethod, via: Visit.Via, metadata: String): Visit =
            Visit(findMethod, via, metadata)
    }
}
