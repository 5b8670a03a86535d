/*
 * Defines three navigation events for the You area: opening a cookbook, opening the area itself
 * with an optional keyword, and opening saved items. Each companion factory forwards one nullable
 * argument to its event, and each event fixes its JSON payload at construction.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

public sealed class YouLog : LogCategory {

    public companion object {
        /**
         * Passing null still logs the event, with via written as a JSON null.
         */
        public fun cookbookNavigateTo(via: CookbookNavigateTo.Via?): CookbookNavigateTo {
            return CookbookNavigateTo(
                via = via,
            )
        }
        public fun navigateTo(keyword: String?): NavigateTo {
            return NavigateTo(
                keyword = keyword,
            )
        }
        public fun savedNavigateTo(via: SavedNavigateTo.Via?): SavedNavigateTo {
            return SavedNavigateTo(
                via = via,
            )
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    public class CookbookNavigateTo(
        private val via: Via?,
    ) : YouLog() {
        override val logEventName: String = "you.cookbook.navigate_to"
        override val properties: JsonObject = buildJsonObject {
            put("event", logEventName)
            put("via", via?.value)
        }

        /**
         * This Via is nested in CookbookNavigateTo and is a separate type from
         * SavedNavigateTo.Via, so the two cannot be swapped.
         */
        public enum class Via(public val value: String) {
            DELETE_COOKBOOK_BUTTON("delete_cookbook_button"),
            YOU_TAB("you_tab"),
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    public class NavigateTo(
        private val keyword: String?,
    ) : YouLog() {
        override val logEventName: String = "you.navigate_to"
        override val properties: JsonObject = buildJsonObject {
            put("event", logEventName)
            // A null keyword still writes the keyword key, holding a JSON null.
            put("keyword", keyword)
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    public class SavedNavigateTo(
        private val via: Via?,
    ) : YouLog() {
        override val logEventName: String = "you.saved.navigate_to"
        override val properties: JsonObject = buildJsonObject {
            put("event", logEventName)
            put("via", via?.value)
        }

        /**
         * Values are the lower-case wire strings; renaming a constant leaves the logged value
         * unchanged, while editing the string changes it.
         */
        public enum class Via(public val value: String) {
            TAB("tab"),
            UNLIMITED_SAVE_BUTTON("unlimited_save_button"),
        }
    }
}
