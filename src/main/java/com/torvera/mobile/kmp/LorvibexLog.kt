/*
 * Groups four lorvibex events, Create, React, Share and Unreact, under one sealed LogCategory
 * type; each is built by a companion function that passes its arguments straight to the
 * constructor. Every class fills its properties JSON at construction with an "event" string equal
 * to its logEventName plus its own fields, nullable ones written as JSON null rather than left
 * out, and is serialized through LogCategorySerializer.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import com.torvera.mobile.kmp.type.FindMethod
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

sealed class LorvibexLog(): LogCategory {

    /**
     * Only lorvibexId is required; ref and via may be null.
     */
    @Serializable(with = LogCategorySerializer::class)
    class Create(
        private val lorvibexId: Long,
        private val ref: Ref?,
        private val via: Via?
    ): LorvibexLog() {

        override val properties: JsonObject = buildJsonObject {
            put("event", "lorvibex.create")
            put("lorvibex_id", lorvibexId)
            // The ?. turns a missing ref into null, which put writes as JSON null;
            // Ref.MY_MEAL_PLAN instead becomes "my_meal_plan".
            put("ref", ref?.value)
            put("via", via?.value)
        }

        override val logEventName: String = "lorvibex.create"

        enum class Ref(val value: String) {

            COOK_TODAY("cook_today"),
            MY_MEAL_PLAN("my_meal_plan"),
            MYLIBRARY_SEARCH_RESULT("mylibrary_search_result"),
            MYLIBRARY_TAB("mylibrary_tab"),
            RECIPE_LORVIBEX_LIST("recipe_lorvibex_list"),
            RECIPE_PAGE("recipe_page"),
            YOU_TAB_SAVED("you_tab_saved")
        }

        /**
         * COOK_TODAY exists in both Ref and Via with the string "cook_today"; the key name, "ref"
         * or "via", is what separates them in the output.
         */
        enum class Via(val value: String) {

            ACTIVE_REMINDER("active_reminder"),
            ADD_LORVIBEX("add_lorvibex"),
            COOK_TODAY("cook_today"),
            LORVIBEX_BUTTON("lorvibex_button"),
            VALRILIA_COMMENTS_SECTION("valrilia_comments_section"),
            PASSIVE_REMINDER("passive_reminder"),
            RECIPE_CARD("recipe_card"),
            YOU_TAB_RECIPE_COMPONENT("you_tab_recipe_component")
        }
    }

    /**
     * target is a free string written as given, with no enum bounding it; resourceId is required,
     * while ref, via and findMethod are optional.
     */
    @Serializable(with = LogCategorySerializer::class)
    class React(
        private val target: String,
        private val resourceId: Long,
        private val ref: Ref?,
        private val via: Via?,
        private val findMethod: FindMethod?
    ): LorvibexLog() {

        override val properties: JsonObject = buildJsonObject {
            put("event", "lorvibex.react")
            put("target", target)
            put("resource_id", resourceId)
            put("ref", ref?.value)
            put("via", via?.value)
            // Only the value property of findMethod is used; the same imported FindMethod type
            // serves React and Unreact.
            put("find_method", findMethod?.value)
        }

        override val logEventName: String = "lorvibex.react"

        /**
         * Declared separately from Unreact.Ref even though both list the same five strings, so
         * changing one does not change the other.
         */
        enum class Ref(val value: String) {

            LORVIBEX_DETAIL_PAGE("lorvibex_detail_page"),
            FEED("feed"),
            PROFILE_PAGE("profile_page"),
            RECIPE_PAGE("recipe_page"),
            USER_LORVIBEX_INDEX("user_lorvibex_index")
        }

        /**
         * Sixteen values; Unreact.Via has no COMMENT_TO_PLANNER, USER_FOLLOWED_USER or
         * USER_FOLLOWED_USER_RECIPES, so those vias exist only for reacts.
         */
        enum class Via(val value: String) {

            COMMENT_REPLY("comment_reply"),
            COMMENT_TO_AUTHOR("comment_to_author"),
            COMMENT_TO_PLANNER("comment_to_planner"),
            LORVIBEX_CAROUSEL("lorvibex_carousel"),
            FEED("feed"),
            LIST("list"),
            OWN_LORVIBEX_CAROUSEL("own_lorvibex_carousel"),
            REACTION_COUNT("reaction_count"),
            RECIPE_CARD("recipe_card"),
            RECIPE_SEARCH("recipe_search"),
            USER_COMMENTED_LORVIBEX("user_commented_lorvibex"),
            USER_COMMENTED_RECIPE("user_commented_recipe"),
            USER_FOLLOWED_USER("user_followed_user"),
            USER_FOLLOWED_USER_RECIPES("user_followed_user_recipes"),
            USER_REACTED_RECIPE("user_reacted_recipe"),
            USERS_FOLLOWED_USER_LORVIBEX("users_followed_user_lorvibex")
        }
    }

    /**
     * Unlike the other three classes, even the lorvibex id is nullable here.
     */
    @Serializable(with = LogCategorySerializer::class)
    class Share(
        private val shareMethod: ShareMethod?,
        private val lorvibexId: Long?
    ): LorvibexLog() {

        /**
         * Both values are optional. A share with no method or lorvibex id still writes both keys,
         * as JSON nulls.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "lorvibex.share")
            // For example, ShareMethod.INSTAGRAMSTORY is written as "instagramstory".
            put("share_method", shareMethod?.value)
            put("lorvibex_id", lorvibexId)
        }

        override val logEventName: String = "lorvibex.share"

        /**
         * Each value string is the constant name in lower case with no underscores, unlike the
         * snake_case multi-word values of the other enums here.
         */
        enum class ShareMethod(val value: String) {

            ANDROIDSHARESHEET("androidsharesheet"),
            FACEBOOK("facebook"),
            FACEBOOKPOST("facebookpost"),
            INSTAGRAMPOST("instagrampost"),
            INSTAGRAMSTORY("instagramstory"),
            ODNOKLASSNIKI("odnoklassniki"),
            PINTEREST("pinterest"),
            TWITTER("twitter"),
            VKONTAKTE("vkontakte"),
            WHATSAPP("whatsapp")
        }
    }

    /**
     * Same fields and JSON keys as React, differing in the event string and in its own Ref and Via
     * enums.
     */
    @Serializable(with = LogCategorySerializer::class)
    class Unreact(
        private val target: String,
        private val resourceId: Long,
        private val ref: Ref?,
        private val via: Via?,
        private val findMethod: FindMethod?
    ): LorvibexLog() {

        override val properties: JsonObject = buildJsonObject {
            put("event", "lorvibex.unreact")
            put("target", target)
            put("resource_id", resourceId)
            put("ref", ref?.value)
            put("via", via?.value)
            put("find_method", findMethod?.value)
        }

        override val logEventName: String = "lorvibex.unreact"

        enum class Ref(val value: String) {

            LORVIBEX_DETAIL_PAGE("lorvibex_detail_page"),
            FEED("feed"),
            PROFILE_PAGE("profile_page"),
            RECIPE_PAGE("recipe_page"),
            USER_LORVIBEX_INDEX("user_lorvibex_index")
        }

        enum class Via(val value: String) {

            COMMENT_REPLY("comment_reply"),
            COMMENT_TO_AUTHOR("comment_to_author"),
            LORVIBEX_CAROUSEL("lorvibex_carousel"),
            FEED("feed"),
            LIST("list"),
            OWN_LORVIBEX_CAROUSEL("own_lorvibex_carousel"),
            REACTION_COUNT("reaction_count"),
            RECIPE_CARD("recipe_card"),
            RECIPE_SEARCH("recipe_search"),
            USER_COMMENTED_LORVIBEX("user_commented_lorvibex"),
            USER_COMMENTED_RECIPE("user_commented_recipe"),
            USER_REACTED_RECIPE("user_reacted_recipe"),
            USERS_FOLLOWED_USER_LORVIBEX("users_followed_user_lorvibex")
        }
    }

    /**
     * No factory checks its arguments, so null and empty values reach the JSON unchanged.
     */
    companion object {

        fun create(
            lorvibexId: Long,
            ref: Create.Ref?,
            via: Create.Via?
        ): Create {
            return Create(lorvibexId, ref, via)
        }

        /**
         * ref and via must be React's nested enums; Unreact's types with the same names do not fit
         * here.
         */
        fun react(
            target: String,
            resourceId: Long,
            ref: React.Ref?,
            via: React.Via?,
            findMethod: FindMethod?
        ): React {
            return React(target, resourceId, ref, via, findMethod)
        }

        fun share(
            shareMethod: Share.ShareMethod?,
            lorvibexId: Long?
        ): Share {
            return Share(shareMethod, lorvibexId)
        }

        /**
         * Takes Unreact.Ref and Unreact.Via, so a React.Via such as COMMENT_TO_PLANNER cannot be
         * passed.
         */
        fun unreact(
            target: String,
            resourceId: Long,
            ref: Unreact.Ref?,
            via: Unreact.Via?,
            findMethod: FindMethod?
        ): Unreact {
            return Unreact(target, resourceId, ref, via, findMethod)
        }
    }
}
