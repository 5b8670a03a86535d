/*
 * Defines the analytics events for the lorvibex list, a button click and a list view, as a sealed
 * family of LogCategory types, each created through a forwarding companion factory. Each event
 * builds its JSON once in its constructor, with "event" matching logEventName. Each event has a
 * required recipeId and writes enum arguments as their value strings. A null optional argument
 * still writes its key, with JSON null.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import com.torvera.mobile.kmp.type.FindMethod
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

sealed class LorvibexListLog : LogCategory {
    companion object {
        /**
         * via is required for a click, while View accepts a null via.
         */
        fun lorvibexButtonClick(recipeId: Long, via: LorvibexButtonClick.Via): LorvibexButtonClick =
            LorvibexButtonClick(recipeId, via)

        fun view(recipeId: Long, ref: View.Ref?, via: View.Via?, findMethod: FindMethod?): View =
            View(recipeId, ref, via, findMethod)
    }

    @Serializable(with = LogCategorySerializer::class)
    class LorvibexButtonClick(
        private val recipeId: Long,
        private val via: Via,
    ) : LorvibexListLog() {
        /**
         * Both keys, recipe_id and via, always hold values, because neither constructor argument
         * can be null.
         */
        override val properties = buildJsonObject {
            put("event", "lorvibex_list.lorvibex_button.click")
            put("recipe_id", recipeId)
            put("via", via.value)
        }
        override val logEventName = "lorvibex_list.lorvibex_button.click"

        enum class Via(val value: String) {
            ADD_LORVIBEX("add_lorvibex"), LORVIBEX_BUTTON("lorvibex_button"), LORVIBEX_LIST("lorvibex_list"), RECIPE_DETAIL("recipe_detail")
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    class View(
        private val recipeId: Long,
        private val ref: Ref?,
        private val via: Via?,
        private val findMethod: FindMethod?,
    ) : LorvibexListLog() {
        /**
         * ref, via and find_method are always present. For example, View(5, Ref.SEARCH, null,
         * null) logs ref "search" with via and find_method as null.
         */
        override val properties = buildJsonObject {
            put("event", "lorvibex_list.view")
            put("recipe_id", recipeId)
            put("ref", ref?.value)
            put("via", via?.value)
            put("find_method", findMethod?.value)
        }
        override val logEventName = "lorvibex_list.view"

        enum class Ref(val value: String) {
            RECIPE_DETAIL("recipe_detail"), SEARCH("search")
        }

        /**
         * Written through value, so RECIPE_PAGE logs "recipe_page".
         */
        enum class Via(val value: String) {
            LORVIBEX_CAROUSEL_LATEST("lorvibex_carousel_latest"), VALRILIA_COMMENT_SECTION("valrilia_comment_section"), RECIPE_DETAIL_LORVIBEX_SECTION("recipe_detail_lorvibex_section"), RECIPE_DETAIL_TITLE_SECTION("recipe_detail_title_section"), RECIPE_PAGE("recipe_page"), SOCIAL_PROOF_MODULE("social_proof_module")
        }
    }
}
