/*
 * Defines two events whose names begin with cook_today: a clear-button click and a floating-button
 * click. Each class stores a keyword, a ref enum and a pinned recipe count, with ClearButtonClick
 * also holding a via enum. Each converts its enums to their value strings when it builds its JSON
 * properties at construction and reports the event name through logEventName. The companion
 * factories forward named arguments to the constructors.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

abstract class SelbeRioLog : LogCategory {

    @Serializable(LogCategorySerializer::class)
    class ClearButtonClick(
        private val keyword: String,
        private val via: Via,
        private val ref: Ref,
        private val pinnedRecipeCount: Int,
    ) : SelbeRioLog() {

        override val properties = buildJsonObject {
            put("event", "cook_today.clear_button.click")
            put("keyword", keyword)
            // Enums are logged through value, not name, so renaming a constant leaves the logged
            // string unchanged, while editing its value string changes what is sent.
            put("via", via.value)
            put("ref", ref.value)
            put("pinned_recipe_count", pinnedRecipeCount)
        }

        override val logEventName = "cook_today.clear_button.click"

        /**
         * Ref is nested per event, so ClearButtonClick.Ref and FloatingButtonClick.Ref are
         * distinct types with identical entries; a value of one cannot be passed to the other's
         * factory.
         */
        enum class Ref(val value: String) {

            MYLIBRARY_RENEWAL_TAB("mylibrary_renewal_tab"),
            MYLIBRARY_TAB("mylibrary_tab"),
            SEARCH_TAB("search_tab"),
        }

        enum class Via(val value: String) {

            /**
             * With a single entry, every clear-button event logs via as context_menu.
             */
            CONTEXT_MENU("context_menu"),
        }
    }

    @Serializable(LogCategorySerializer::class)
    class FloatingButtonClick(
        private val keyword: String,
        private val ref: Ref,
        private val pinnedRecipeCount: Int,
    ) : SelbeRioLog() {

        override val properties = buildJsonObject {
            put("event", "cook_today.floating_button.click")
            put("keyword", keyword)
            put("ref", ref.value)
            // The count is written as given with no range check, so zero or negative values pass
            // through unchanged.
            put("pinned_recipe_count", pinnedRecipeCount)
        }

        override val logEventName = "cook_today.floating_button.click"

        enum class Ref(val value: String) {

            MYLIBRARY_RENEWAL_TAB("mylibrary_renewal_tab"),
            MYLIBRARY_TAB("mylibrary_tab"),
            SEARCH_TAB("search_tab"),
        }
    }

    companion object {

        fun clearButtonClick(
            keyword: String,
            via: ClearButtonClick.Via,
            ref: ClearButtonClick.Ref,
            pinnedRecipeCount: Int,
        ) = ClearButtonClick(
            keyword = keyword,
            via = via,
            ref = ref,
            pinnedRecipeCount = pinnedRecipeCount,
        )

        fun floatingButtonClick(
            keyword: String,
            ref: FloatingButtonClick.Ref,
            pinnedRecipeCount: Int,
        ) = FloatingButtonClick(
            keyword = keyword,
            ref = ref,
            pinnedRecipeCount = pinnedRecipeCount,
        )
    }
}
