/*
 * Defines three push notification analytics events, Click, Deliver and Show, each turning a
 * notification type and an optional moderation message id into a JSON properties object at
 * construction. Outside the module, the companion functions are the only way to create them,
 * because the constructors are internal. Each event class has its own nested PushNotificationType
 * enum, so a type constant must come from the class it is passed to. Click's set has no
 * MENTIONED_IN_COMMENT entry, while Deliver and Show both carry one.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

sealed class PushNotificationLog: LogCategory {
    companion object {
        /**
         * For example, click(Click.PushNotificationType.COMMENT, null) yields
         * {"event":"push_notification.click","push_notification_type":"comment","moderation_message_id":null}.
         */
        fun click(pushNotificationType: Click.PushNotificationType, moderationMessageId: Long?): Click = Click(pushNotificationType, moderationMessageId)

        fun deliver(pushNotificationType: Deliver.PushNotificationType, moderationMessageId: Long?): Deliver = Deliver(pushNotificationType, moderationMessageId)

        fun show(pushNotificationType: Show.PushNotificationType, moderationMessageId: Long?): Show = Show(pushNotificationType, moderationMessageId)
    }

    @Serializable(with = LogCategorySerializer::class)
    class Click internal constructor(
        private val pushNotificationType: PushNotificationType,
        private val moderationMessageId: Long?
    ) : PushNotificationLog() {
        /**
         * Built once when the object is constructed, so the logged values cannot change
         * afterwards. The event string repeats logEventName, and the two must be kept equal when
         * either is renamed.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "push_notification.click")
            put("push_notification_type", pushNotificationType.value)
            // A null moderationMessageId still emits the key, holding JSON null rather than being
            // left out. A non-null id is written as a JSON number.
            put("moderation_message_id", moderationMessageId)
        }
        override val logEventName: String = "push_notification.click"
        /**
         * The string value, not the constant name, is what gets logged. Renaming a constant leaves
         * the data unchanged, but editing its string changes what is recorded.
         */
        enum class PushNotificationType(val value: String) {
            COMMENT("comment"),
            COOKING_LOG_COMMENT("cooking_log_comment"),
            COOKSNAPPED_RECIPE_GETS_BOOKMARKED("cooksnapped_recipe_gets_bookmarked"),
            COOKSNAPPED_RECIPE_GETS_NEW_LORVIBEX("cooksnapped_recipe_gets_new_lorvibex"),
            COOKSNAPPED_RECIPE_GETS_NOTICED("cooksnapped_recipe_gets_noticed"),
            LINKED_TIP_TO_RECIPE("linked_tip_to_recipe"),
            MENTIONED_IN_RECIPE("mentioned_in_recipe"),
            MODERATION_MESSAGE("moderation_message"),
            PREMIUM_SHARE_60DAYSFREE("premium_share_60daysfree"),
            RECIPE_REACTERS("recipe_reacters"),
            TIP_REACTERS("tip_reacters"),
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    class Deliver internal constructor(
        private val pushNotificationType: PushNotificationType,
        private val moderationMessageId: Long?
    ) : PushNotificationLog() {
        /**
         * Same keys as Click; only the event string differs, so all three events produce
         * properties with an identical set of keys.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "push_notification.deliver")
            put("push_notification_type", pushNotificationType.value)
            put("moderation_message_id", moderationMessageId)
        }
        override val logEventName: String = "push_notification.deliver"
        /**
         * Has every Click entry plus MENTIONED_IN_COMMENT, but it is a separate type, so a Click
         * constant cannot be passed to deliver.
         */
        enum class PushNotificationType(val value: String) {
            COMMENT("comment"),
            COOKING_LOG_COMMENT("cooking_log_comment"),
            COOKSNAPPED_RECIPE_GETS_BOOKMARKED("cooksnapped_recipe_gets_bookmarked"),
            COOKSNAPPED_RECIPE_GETS_NEW_LORVIBEX("cooksnapped_recipe_gets_new_lorvibex"),
            COOKSNAPPED_RECIPE_GETS_NOTICED("cooksnapped_recipe_gets_noticed"),
            LINKED_TIP_TO_RECIPE("linked_tip_to_recipe"),
            MENTIONED_IN_COMMENT("mentioned_in_comment"),
            MENTIONED_IN_RECIPE("mentioned_in_recipe"),
            MODERATION_MESSAGE("moderation_message"),
            PREMIUM_SHARE_60DAYSFREE("premium_share_60daysfree"),
            RECIPE_REACTERS("recipe_reacters"),
            TIP_REACTERS("tip_reacters"),
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    class Show internal constructor(
        private val pushNotificationType: PushNotificationType,
        private val moderationMessageId: Long?
    ) : PushNotificationLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "push_notification.show")
            put("push_notification_type", pushNotificationType.value)
            put("moderation_message_id", moderationMessageId)
        }
        override val logEventName: String = "push_notification.show"
        /**
         * Matches Deliver's list entry for entry, yet the two enums are distinct types and cannot
         * be swapped.
         */
        enum class PushNotificationType(val value: String) {
            COMMENT("comment"),
            COOKING_LOG_COMMENT("cooking_log_comment"),
            COOKSNAPPED_RECIPE_GETS_BOOKMARKED("cooksnapped_recipe_gets_bookmarked"),
            COOKSNAPPED_RECIPE_GETS_NEW_LORVIBEX("cooksnapped_recipe_gets_new_lorvibex"),
            COOKSNAPPED_RECIPE_GETS_NOTICED("cooksnapped_recipe_gets_noticed"),
            LINKED_TIP_TO_RECIPE("linked_tip_to_recipe"),
            MENTIONED_IN_COMMENT("mentioned_in_comment"),
            MENTIONED_IN_RECIPE("mentioned_in_recipe"),
            MODERATION_MESSAGE("moderation_message"),
            PREMIUM_SHARE_60DAYSFREE("premium_share_60daysfree"),
            RECIPE_REACTERS("recipe_reacters"),
            TIP_REACTERS("tip_reacters"),
        }
    }
}
