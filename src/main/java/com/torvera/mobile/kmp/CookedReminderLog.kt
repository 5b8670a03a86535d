/*
 * Defines the cooked reminder events. Click, CookedClick and Dismiss each carry a reminder id and
 * a recipe id, while Show carries only a metadata string. Every class builds its JSON properties
 * once at construction from those values plus its event name, which it also returns as
 * logEventName. The companion factories forward their arguments to the matching constructor.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

abstract class CookedReminderLog : LogCategory {

    @Serializable(LogCategorySerializer::class)
    class Click(
        private val cookedReminderId: Long,
        private val recipeId: Long,
    ) : CookedReminderLog() {

        /**
         * No field here is nullable, so both ids are always written as JSON numbers alongside the
         * event name.
         */
        override val properties = buildJsonObject {
            put("event", "cooked_reminder.click")
            put("cooked_reminder_id", cookedReminderId)
            put("recipe_id", recipeId)
        }

        override val logEventName = "cooked_reminder.click"
    }

    @Serializable(LogCategorySerializer::class)
    class CookedClick(
        private val cookedReminderId: Long,
        private val recipeId: Long,
    ) : CookedReminderLog() {

        override val properties = buildJsonObject {
            // This event string has three dot-separated parts, unlike its siblings; logEventName
            // below repeats it, and the two literals must stay equal.
            put("event", "cooked_reminder.cooked.click")
            put("cooked_reminder_id", cookedReminderId)
            put("recipe_id", recipeId)
        }

        override val logEventName = "cooked_reminder.cooked.click"
    }

    @Serializable(LogCategorySerializer::class)
    class Dismiss(
        private val cookedReminderId: Long,
        private val recipeId: Long,
    ) : CookedReminderLog() {

        override val properties = buildJsonObject {
            put("event", "cooked_reminder.dismiss")
            put("cooked_reminder_id", cookedReminderId)
            put("recipe_id", recipeId)
        }

        override val logEventName = "cooked_reminder.dismiss"
    }

    @Serializable(LogCategorySerializer::class)
    class Show(
        private val metadata: String,
    ) : CookedReminderLog() {

        override val properties = buildJsonObject {
            put("event", "cooked_reminder.show")
            // metadata is stored as a plain JSON string exactly as passed; it is not parsed, so
            // text that itself holds JSON ends up escaped inside this object.
            put("metadata", metadata)
        }

        override val logEventName = "cooked_reminder.show"
    }

    companion object {

        fun click(
            cookedReminderId: Long,
            recipeId: Long,
        ) = Click(
            cookedReminderId = cookedReminderId,
            recipeId = recipeId,
        )

        fun cookedClick(
            cookedReminderId: Long,
            recipeId: Long,
        ) = CookedClick(
            cookedReminderId = cookedReminderId,
            recipeId = recipeId,
        )

        fun dismiss(
            cookedReminderId: Long,
            recipeId: Long,
        ) = Dismiss(
            cookedReminderId = cookedReminderId,
            recipeId = recipeId,
        )

        /**
         * Unlike the other three factories, no ids are taken here, so a shown reminder is logged
         * without cooked_reminder_id or recipe_id keys.
         */
        fun show(metadata: String) = Show(metadata = metadata)
    }
}
