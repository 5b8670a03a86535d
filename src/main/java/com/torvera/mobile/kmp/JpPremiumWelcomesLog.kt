/*
 * Defines two events for a welcome screen, shown and close click, each built by a companion
 * factory through an internal constructor. Both carry only the event name and a non-null keyword,
 * and the two classes differ only in that name string.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
sealed class JpPremiumWelcomesLog : LogCategory {

    companion object {
        fun closeClick(keyword: String) =
            CloseClick(
                keyword = keyword,
            )

        fun shown(keyword: String) =
            Shown(
                keyword = keyword,
            )
    }

    @Serializable(with = LogCategorySerializer::class)
    class CloseClick internal constructor(
        private val keyword: String,
    ) : JpPremiumWelcomesLog() {
        override val logEventName: String
        override val properties: JsonObject

        /**
         * The event entry and logEventName hold the same string, so keep them equal when either is
         * renamed.
         */
        init {
            properties = buildJsonObject {
                put("event", "jp_premium_welcomes.close.click")
                put("keyword", keyword)
            }
            logEventName = "jp_premium_welcomes.close.click"
        }
    }

    /**
     * Mirrors CloseClick except for the event name, so a change to the property layout should be
     * made in both classes.
     */
    @Serializable(with = LogCategorySerializer::class)
    class Shown internal constructor(
        private val keyword: String,
    ) : JpPremiumWelcomesLog() {
        override val logEventName: String
        override val properties: JsonObject

        init {
            properties = buildJsonObject {
                put("event", "jp_premium_welcomes.shown")
                put("keyword", keyword)
            }
            logEventName = "jp_premium_welcomes.shown"
        }
    }
}
