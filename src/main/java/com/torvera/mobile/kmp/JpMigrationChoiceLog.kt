/*
 * Models the jp_migration_choice analytics events as a sealed family of LogCategory subclasses,
 * each holding a single has_bookmarks flag. Callers go through the companion factories, which only
 * forward the flag to the matching constructor. Each subclass builds its properties JSON once, at
 * construction, with an event key equal to its logEventName plus the flag. Because the parent is
 * sealed, a when over JpMigrationChoiceLog can cover all seven subclasses exhaustively.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
/**
 * The subclasses differ only in their event string, so renaming an event means changing both the
 * properties "event" value and logEventName to keep them identical.
 */
public sealed class JpMigrationChoiceLog : LogCategory {
    /**
     * Each subclass carries its own serializer annotation, so a new subclass should repeat it to
     * be serialized the same way.
     */
    @Serializable(with = LogCategorySerializer::class)
    public class AutoSkip(
        private val hasBookmarks: Boolean,
    ) : JpMigrationChoiceLog() {
        /**
         * Built eagerly as a val, so the JSON is fixed for the life of the instance; for example
         * autoSkip(false) yields {"event":"jp_migration_choice.auto_skip","has_bookmarks":false}.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "jp_migration_choice.auto_skip")

            // Stored as a JSON boolean rather than a string, so consumers read true or false.
            put("has_bookmarks", hasBookmarks)
        }

        override val logEventName: String = "jp_migration_choice.auto_skip"
    }

    @Serializable(with = LogCategorySerializer::class)
    public class GiveUpBookmarksCancelClick(
        private val hasBookmarks: Boolean,
    ) : JpMigrationChoiceLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "jp_migration_choice.give_up_bookmarks_cancel.click")

            put("has_bookmarks", hasBookmarks)
        }

        override val logEventName: String = "jp_migration_choice.give_up_bookmarks_cancel.click"
    }

    /**
     * Marks the first step of giving up bookmarks, before the confirm and cancel events below.
     */
    @Serializable(with = LogCategorySerializer::class)
    public class GiveUpBookmarksClick(
        private val hasBookmarks: Boolean,
    ) : JpMigrationChoiceLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "jp_migration_choice.give_up_bookmarks.click")

            put("has_bookmarks", hasBookmarks)
        }

        override val logEventName: String = "jp_migration_choice.give_up_bookmarks.click"
    }

    /**
     * Counterpart of GiveUpBookmarksCancelClick; both send the same has_bookmarks flag, so either
     * outcome records the same context.
     */
    @Serializable(with = LogCategorySerializer::class)
    public class GiveUpBookmarksConfirmClick(
        private val hasBookmarks: Boolean,
    ) : JpMigrationChoiceLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "jp_migration_choice.give_up_bookmarks_confirm.click")

            put("has_bookmarks", hasBookmarks)
        }

        override val logEventName: String = "jp_migration_choice.give_up_bookmarks_confirm.click"
    }

    @Serializable(with = LogCategorySerializer::class)
    public class LaterClick(
        private val hasBookmarks: Boolean,
    ) : JpMigrationChoiceLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "jp_migration_choice.later.click")

            put("has_bookmarks", hasBookmarks)
        }

        override val logEventName: String = "jp_migration_choice.later.click"
    }

    @Serializable(with = LogCategorySerializer::class)
    public class RegistrationClick(
        private val hasBookmarks: Boolean,
    ) : JpMigrationChoiceLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "jp_migration_choice.registration.click")

            put("has_bookmarks", hasBookmarks)
        }

        override val logEventName: String = "jp_migration_choice.registration.click"
    }

    @Serializable(with = LogCategorySerializer::class)
    public class Shown(
        private val hasBookmarks: Boolean,
    ) : JpMigrationChoiceLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "jp_migration_choice.shown")

            put("has_bookmarks", hasBookmarks)
        }

        override val logEventName: String = "jp_migration_choice.shown"
    }

    /**
     * The factories add no logic and each call returns a fresh instance; since no subclass
     * overrides equals, two calls with the same flag compare unequal by ==.
     */
    public companion object {
        public fun autoSkip(hasBookmarks: Boolean): AutoSkip = AutoSkip(hasBookmarks)

        public fun giveUpBookmarksCancelClick(hasBookmarks: Boolean): GiveUpBookmarksCancelClick =
            GiveUpBookmarksCancelClick(hasBookmarks)

        public fun giveUpBookmarksClick(hasBookmarks: Boolean): GiveUpBookmarksClick =
            GiveUpBookmarksClick(hasBookmarks)

        public fun giveUpBookmarksConfirmClick(hasBookmarks: Boolean):
            GiveUpBookmarksConfirmClick = GiveUpBookmarksConfirmClick(hasBookmarks)

        public fun laterClick(hasBookmarks: Boolean): LaterClick = LaterClick(hasBookmarks)

        public fun registrationClick(hasBookmarks: Boolean): RegistrationClick =
            RegistrationClick(hasBookmarks)

        /**
         * shown(true) gives {"event":"jp_migration_choice.shown","has_bookmarks":true}.
         */
        public fun shown(hasBookmarks: Boolean): Shown = Shown(hasBookmarks)
    }
}
