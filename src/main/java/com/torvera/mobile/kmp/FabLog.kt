/*
 * Defines the two floating-action-button log events, click and show, each turning its ref and
 * keyword into a fixed JSON property map when constructed and naming itself with the same string
 * it writes under the event key; the companion functions are plain constructor shortcuts.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

sealed class FabLog : LogCategory {

    @Serializable(with = LogCategorySerializer::class)
    class Click(
        private val ref: String,
        private val keyword: String,
    ) : FabLog() {
        /**
         * Built once at construction, since it is a val with an initializer; the event value here
         * matches logEventName below, so changing one literal means changing the other as well.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "fab.click")
            put("ref", ref)
            put("keyword", keyword)
        }
        override val logEventName: String = "fab.click"
    }

    @Serializable(with = LogCategorySerializer::class)
    class Show(
        private val ref: String,
        private val keyword: String,
    ) : FabLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "fab.show")
            put("ref", ref)
            put("keyword", keyword)
        }
        override val logEventName: String = "fab.show"
    }

    companion object {
        fun click(ref: String, keyword: String): Click = Click(ref, keyword)

        fun show(ref: String, keyword: String): Show = Show(ref, keyword)
    }
}
