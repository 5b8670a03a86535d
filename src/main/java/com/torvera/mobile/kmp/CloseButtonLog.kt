/*
 * Defines the close-button click event, whose only ref is SPECIAL_OFFER_BANNER, with an optional
 * keyword; click forwards to the Click constructor, which builds the JSON properties once.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

sealed class CloseButtonLog : LogCategory {
    @Serializable(with = LogCategorySerializer::class)
    class Click(
        private val ref: Ref,
        private val keyword: String?
    ): CloseButtonLog() {

        override val logEventName: String = "close_button.click"
        override val properties: JsonObject = buildJsonObject {
            put("event", logEventName)
            put("ref", ref.value)
            // A null keyword is not dropped, because the nullable String overload writes JSON null
            // under keyword.
            put("keyword", keyword)
        }

        enum class Ref(val value: String) {
            SPECIAL_OFFER_BANNER("special_offer_banner")
        }
    }

    companion object {
        fun click(ref: Click.Ref, keyword: String?): Click {
            return Click(
                ref, keyword
            )
        }
    }
}
