/*
 * Defines show and click events for the notification preference card in the inbox. Both take an
 * optional keyword and find method and build the same set of keys, differing only in the event
 * name. The companion object sits above the classes, which Kotlin allows because declaration order
 * inside a class does not matter.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import com.torvera.mobile.kmp.type.FindMethod
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

sealed class InboxLog : LogCategory {
    companion object {
        fun notificationPreferenceCardShow(
            keyword: NotificationPreferenceCardShow.Keyword?,
            findMethod: FindMethod?,
        ) = NotificationPreferenceCardShow(keyword, findMethod)

        fun notificationPreferenceCardClick(
            keyword: NotificationPreferenceCardClick.Keyword?,
            findMethod: FindMethod?,
        ) = NotificationPreferenceCardClick(keyword, findMethod)
    }

    @Serializable(with = LogCategorySerializer::class)
    class NotificationPreferenceCardShow(
        private val keyword: Keyword?,
        private val findMethod: FindMethod?,
    ) : InboxLog() {
        /**
         * A null keyword or findMethod keeps its key with a JSON null value, so the object always
         * holds event, keyword and find_method.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "inbox.notification_preference_card.show")
            put("keyword", keyword?.value)
            put("find_method", findMethod?.value)
        }
        override val logEventName: String = "inbox.notification_preference_card.show"

        /**
         * DENIED is the only keyword. The Show and Click Keyword enums are separate types, so each
         * factory needs the constant from its own class.
         */
        enum class Keyword(val value: String) {
            DENIED("denied"),
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    class NotificationPreferenceCardClick(
        private val keyword: Keyword?,
        private val findMethod: FindMethod?,
    ) : InboxLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "inbox.notification_preference_card.click")
            put("keyword", keyword?.value)
            put("find_method", findMethod?.value)
        }
        override val logEventName: String = "inbox.notification_preference_card.click"

        enum class Keyword(val value: String) {
            DENIED("denied"),
        }
    }
}
