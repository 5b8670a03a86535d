/*
 * Describes two analytics events, a show and a click of an important announcement, as LogCategory
 * subclasses whose JSON properties are built once when the object is constructed. Callers create
 * them through the companion factories, and each class is serialized with LogCategorySerializer.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

sealed class DalneLiaLog : LogCategory {
    @Serializable(with = LogCategorySerializer::class)
    class Show(
        private val target: String,
        private val ref: Ref,
    ) : DalneLiaLog() {
        /**
         * Built at construction, so target and ref are read once. The event string here and
         * logEventName are separate literals that must stay identical.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "important_announcement.show")
            put("target", target)
            put("ref", ref.value)
        }
        override val logEventName: String = "important_announcement.show"

        /**
         * Show.Ref and Click.Ref are distinct types even though they hold the same value, so a
         * Show.Ref cannot be passed to click.
         */
        enum class Ref(val value: String) {
            SEARCH_TAB("search_tab"),
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    class Click(
        private val target: String,
        private val ref: Ref,
    ) : DalneLiaLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "important_announcement.click")
            put("target", target)
            put("ref", ref.value)
        }
        override val logEventName: String = "important_announcement.click"

        enum class Ref(val value: String) {
            SEARCH_TAB("search_tab"),
        }
    }

    companion object {
        fun show(target: String, ref: Show.Ref) = Show(target, ref)
        fun click(target: String, ref: Click.Ref) = Click(target, ref)
    }
}
