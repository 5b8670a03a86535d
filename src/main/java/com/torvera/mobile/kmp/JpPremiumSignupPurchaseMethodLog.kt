/*
 * Defines one click event for choosing a payment method during premium signup. The click factory
 * takes a keyword and a Via, and the init block turns them into a fixed event name plus a
 * three-key JSON object.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
sealed class JpPremiumSignupPurchaseMethodLog : LogCategory {

    companion object {
        fun click(keyword: String, via: Click.Via) =
            Click(
                keyword = keyword,
                via = via,
            )
    }

    @Serializable(with = LogCategorySerializer::class)
    class Click internal constructor(
        private val keyword: String,
        private val via: Via,
    ) : JpPremiumSignupPurchaseMethodLog() {
        override val logEventName: String
        override val properties: JsonObject

        init {
            // With keyword "soup" and Via.CREDIT the object is
            // {"event":"jp_premium_signup_purchase_method.click","keyword":"soup","via":"credit"}.
            // None of the inputs can be null, so no key ever holds JSON null.
            properties = buildJsonObject {
                put("event", "jp_premium_signup_purchase_method.click")
                put("keyword", keyword)
                put("via", via.value)
            }
            logEventName = "jp_premium_signup_purchase_method.click"
        }

        /**
         * Each constant's value string is the logged payment method, and a new method needs a new
         * constant here before click can report it.
         */
        enum class Via(
            val value: String,
        ) {
            AUONE("auone"),
            CREDIT("credit"),
            SOFTBANK("softbank"),
            SPMODE("spmode"),
            YMOBILE("ymobile"),
            ;
        }
    }
}
