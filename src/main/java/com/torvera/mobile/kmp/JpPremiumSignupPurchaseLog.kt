/*
 * Defines a single signup-purchase "shown" event whose name and properties are fixed in init.
 * Because the constructor is internal, the companion shown function is the only way to create it
 * outside the module.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
sealed class JpPremiumSignupPurchaseLog : LogCategory {

    companion object {
        fun shown(keyword: String) =
            Shown(
                keyword = keyword,
            )
    }

    @Serializable(with = LogCategorySerializer::class)
    class Shown internal constructor(
        private val keyword: String,
    ) : JpPremiumSignupPurchaseLog() {
        override val logEventName: String
        override val properties: JsonObject

        init {
            // keyword is non-null, so the object has exactly two keys, event and keyword, and the
            // event string must match logEventName below.
            properties = buildJsonObject {
                put("event", "jp_premium_signup_purchase.shown")
                put("keyword", keyword)
            }
            logEventName = "jp_premium_signup_purchase.shown"
        }
    }
}
