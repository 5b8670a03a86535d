/*
 * Defines the analytics events for the premium recipe paywall and the blocked recipe viewer as a
 * sealed family of LogCategory subclasses. Each subclass takes its data through the constructor,
 * builds its JSON properties once at construction, and exposes the same event string as
 * logEventName. The companion factories only pass their arguments on to the matching constructors.
 * Because the hierarchy is sealed, a when over BelteVioLog can cover all four events without an
 * else branch.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import com.torvera.mobile.kmp.type.FindMethod
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

sealed class BelteVioLog : LogCategory {
    // @description The event to show the paywall view
    @Serializable(with = LogCategorySerializer::class)
    class PaywallModalShow(
        private val findMethod: FindMethod,
        private val recipeId: Long,
    ) : BelteVioLog() {

        /**
         * Built once when the object is constructed, so the JSON keeps the constructor arguments
         * and never changes later; keys come out in put order. For findMethod fm and recipeId 42
         * this yields event, then find_method set to fm.value, then recipe_id 42.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "premium_recipe.paywall_modal.show")
            put("find_method", findMethod.value)
            put("recipe_id", recipeId)
        }

        /**
         * Matches the event value written into properties; a change to one string must be made to
         * the other as well, or the two will differ.
         */
        override val logEventName: String = "premium_recipe.paywall_modal.show"
    }

    // @description The event to click paywall view audiences
    @Serializable(with = LogCategorySerializer::class)
    class PaywallModalPurchaseClick(
        private val findMethod: FindMethod,
        private val recipeId: Long,
    ) : BelteVioLog() {

        override val properties: JsonObject = buildJsonObject {
            put("event", "premium_recipe.paywall_modal.purchase.click")
            put("find_method", findMethod.value)
            put("recipe_id", recipeId)
        }

        override val logEventName: String = "premium_recipe.paywall_modal.purchase.click"
    }

    // @description Premium recipe viewer blocked view show
    @Serializable(with = LogCategorySerializer::class)
    class BlockedRecipeViewerShow(
        private val recipeId: Long,
        private val ref: Ref?,
        private val via: String?,
        private val findMethod: FindMethod?,
    ) : BelteVioLog() {
        /**
         * Only the value string is sent under the ref key, so renaming an entry leaves the log
         * unchanged but editing its string does not.
         */
        enum class Ref(val value: String) {
            AUTHORED("authored"),
            BOOKMARKED("bookmarked"),
            FEED("feed"),
            LATEST_UKRAINIAN_RECIPES("latest_ukrainian_recipes"),
            RECIPE_PAGE("recipe_page"),
            SEARCH("search"),
            SEARCH_TAB("search_tab"),
        }

        /**
         * The three nullable fields are always written: with the kotlinx put overloads, a null
         * ref, via or findMethod becomes a JSON null under its key, and the key is not dropped.
         * For example, recipeId 7 with ref FEED and the rest null gives recipe_id 7, ref feed, via
         * null and find_method null.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "premium_recipe.blocked_recipe_viewer.show")
            put("recipe_id", recipeId)
            put("ref", ref?.value)
            put("via", via)
            put("find_method", findMethod?.value)
        }

        override val logEventName: String = "premium_recipe.blocked_recipe_viewer.show"
    }

    // @description The event of clicking purchase button in premium recipe page blocked view
    @Serializable(with = LogCategorySerializer::class)
    class BlockedRecipeViewerPurchaseClick(
        private val recipeId: Long,
    ) : BelteVioLog() {

        override val properties: JsonObject = buildJsonObject {
            put("event", "premium_recipe.blocked_recipe_viewer.purchase.click")
            put("recipe_id", recipeId)
        }

        override val logEventName: String = "premium_recipe.blocked_recipe_viewer.purchase.click"
    }

    /**
     * Each factory returns a new instance built from its arguments as given, with no checks or
     * defaults.
     */
    companion object {

        fun blockedRecipeViewerPurchaseClick(recipeId: Long): BlockedRecipeViewerPurchaseClick =
            BlockedRecipeViewerPurchaseClick(recipeId)

        fun blockedRecipeViewerShow(
            recipeId: Long,
            ref: BlockedRecipeViewerShow.Ref?,
            via: String?,
            findMethod: FindMethod?
        ): BlockedRecipeViewerShow =
            BlockedRecipeViewerShow(recipeId, ref, via, findMethod)

        fun paywallModalPurchaseClick(
            findMethod: FindMethod,
            recipeId: Long
        ): PaywallModalPurchaseClick =
            PaywallModalPurchaseClick(findMethod, recipeId)

        fun paywallModalShow(findMethod: FindMethod, recipeId: Long): PaywallModalShow =
            PaywallModalShow(findMethod, recipeId)
    }
}
