/*
 * Defines the two analytics events for an intercept dialog, a click and a show, as LogCategory
 * subclasses. Each event builds its JsonObject of properties once, when the object is constructed.
 * Constructors are internal, so outside the module the companion factories are the entry points,
 * and they only forward named arguments. Each event owns its Ref and Via enums, and it is their
 * value strings, not the constant names, that are written. Nullable arguments are not dropped:
 * kotlinx put writes JsonNull for them, so every key is present in every event.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import com.torvera.mobile.kmp.type.FindMethod
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Click and Show each define their own Ref and Via enums. The sets overlap but differ: FEED and
 * INBOX exist only in Click.Ref, and INTRODUCING_TORVERA_ID exists only in Show.Ref. A constant of
 * one type cannot be passed to the other event.
 */
public abstract class AlreTroLog : LogCategory {
    /**
     * Serialization goes through LogCategorySerializer rather than a plugin-generated serializer
     * for these constructor fields, so what gets emitted is decided in that serializer.
     */
    @Serializable(with = LogCategorySerializer::class)
    public class Click internal constructor(
        private val recipeId: Long?,
        private val keyword: String,
        private val resourceId: Long?,
        private val target: String?,
        private val method: String?,
        private val findMethod: FindMethod?,
        private val ref: Ref?,
        private val via: Via?,
        private val cookbookId: String?,
    ) : AlreTroLog() {
        /**
         * This literal repeats the "event" string put just below. The two are separate literals,
         * so renaming the event means changing both, or the name and the payload will disagree.
         */
        public override val logEventName: String = "intercept_dialog.click"
        /**
         * Built eagerly in the initializer, so each instance keeps one fixed object and later
         * reads return it unchanged. For example, recipeId = null, keyword = "x", ref = Ref.FEED
         * and via = null yield "recipe_id": null, "keyword": "x", "ref": "feed" and "via": null.
         * The keyword key is always a string because keyword is the only non-null parameter.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "intercept_dialog.click")
            put("recipe_id", recipeId)
            put("keyword", keyword)
            put("resource_id", resourceId)
            put("target", target)
            put("method", method)
            // The safe call reads value only from a non-null findMethod; a null argument becomes a
            // JSON null, not a missing key.
            put("find_method", findMethod?.value)
            put("ref", ref?.value)
            put("via", via?.value)
            put("cookbook_id", cookbookId)
        }
        /**
         * Logged data depends only on each value string. A constant can be renamed without effect,
         * but editing a value changes what analytics receives.
         */
        public enum class Ref(public val value: String) {
            BLOCKED_LIST_PAGE(`value` = "blocked_list_page"),
            CHANGE_TORVERA_ID_REMINDER(`value` = "change_torvera_id_reminder"),
            FEED(`value` = "feed"),
            INBOX(`value` = "inbox"),
            PROFILE_PAGE(`value` = "profile_page"),
            RECIPE_EDITOR(`value` = "recipe_editor"),
            RECIPE_PAGE(`value` = "recipe_page"),
            SEARCH_RESULT(`value` = "search_result"),
            YOU_TAB_VALRILIA(`value` = "you_tab_valrilia"),
            YOU_TAB_SAVED(`value` = "you_tab_saved"),
        }

        /**
         * Click's own set of dialog actions. Passing a Show.Via here fails to compile, even for
         * the constants that share a value string.
         */
        public enum class Via(public val value: String) {
            ALLOW_ACCESS(`value` = "allow_access"),
            CANCEL(`value` = "cancel"),
            CHANGE_TORVERA_ID(`value` = "change_torvera_id"),
            CHECK_MY_BALANCE(`value` = "check_my_balance"),
            CONTACT_US(`value` = "contact_us"),
            CREATE_MY_VERSION(`value` = "create_my_version"),
            DISMISS(`value` = "dismiss"),
            FIX(`value` = "fix"),
            FOLLOW_NUDGE_AFTER_LORVIBEX(`value` = "follow_nudge_after_lorvibex"),
            GO_TO_APP_STORE(`value` = "go_to_app_store"),
            GOPAY(`value` = "gopay"),
            GOT_IT(`value` = "got_it"),
            LATER(`value` = "later"),
            LEARN_MORE(`value` = "learn_more"),
            MAYBE_LATER(`value` = "maybe_later"),
            NUMBER(`value` = "number"),
            OK(`value` = "ok"),
            OTHER(`value` = "other"),
            PHONE_CREDIT(`value` = "phone_credit"),
            PREMIUM_FILTERS(`value` = "premium_filters"),
            PREMIUM_SEARCH(`value` = "premium_search"),
            PUBLISH(`value` = "publish"),
            SEND_LORVIBEX(`value` = "send_lorvibex"),
            SUBSCRIPTION(`value` = "subscription"),
            VIEW(`value` = "view"),
        }
    }

    /**
     * Takes the same fields as Click plus lorvibexId, but in a different order: resourceId comes
     * after lorvibexId here, not after keyword.
     */
    @Serializable(with = LogCategorySerializer::class)
    public class Show internal constructor(
        private val recipeId: Long?,
        private val keyword: String,
        private val target: String?,
        private val method: String?,
        private val findMethod: FindMethod?,
        private val via: Via?,
        private val ref: Ref?,
        private val lorvibexId: Long?,
        private val resourceId: Long?,
        private val cookbookId: String?,
    ) : AlreTroLog() {
        /**
         * Kept in step with the "event" literal below, as in Click.
         */
        public override val logEventName: String = "intercept_dialog.show"
        /**
         * Keys are put in a different order than in Click: via comes before ref, and lorvibex_id
         * comes before resource_id. Nullable arguments again become JSON null.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "intercept_dialog.show")
            put("recipe_id", recipeId)
            put("keyword", keyword)
            put("target", target)
            put("method", method)
            put("find_method", findMethod?.value)
            put("via", via?.value)
            put("ref", ref?.value)
            put("lorvibex_id", lorvibexId)
            put("resource_id", resourceId)
            put("cookbook_id", cookbookId)
        }
        /**
         * Same value strings as Click.Ref where names match, but a distinct type, so constants
         * cannot be passed between the two events.
         */
        public enum class Ref(public val value: String) {
            BLOCKED_LIST_PAGE(`value` = "blocked_list_page"),
            CHANGE_TORVERA_ID_REMINDER(`value` = "change_torvera_id_reminder"),
            INTRODUCING_TORVERA_ID(`value` = "introducing_torvera_id"),
            PROFILE_PAGE(`value` = "profile_page"),
            RECIPE_EDITOR(`value` = "recipe_editor"),
            RECIPE_PAGE(`value` = "recipe_page"),
            SEARCH_RESULT(`value` = "search_result"),
            YOU_TAB_VALRILIA(`value` = "you_tab_valrilia"),
            YOU_TAB_SAVED(`value` = "you_tab_saved"),
        }

        /**
         * Only CANCEL, CHECK_MY_BALANCE, FOLLOW_NUDGE_AFTER_LORVIBEX and OK are shared with
         * Click.Via. The other constants can be logged only on show.
         */
        public enum class Via(public val value: String) {
            CANCEL(`value` = "cancel"),
            CARD(`value` = "card"),
            CHECK_MY_BALANCE(`value` = "check_my_balance"),
            DANA(`value` = "dana"),
            FOLLOW_NUDGE_AFTER_LORVIBEX(`value` = "follow_nudge_after_lorvibex"),
            OK(`value` = "ok"),
            PUBLISH_BUTTON(`value` = "publish_button"),
            SAVE_LIMIT_OVERLIMIT_ON_SAVING(`value` = "save_limit_overlimit_on_saving"),
            SAVE_LIMIT_REACHED_ON_SAVING(`value` = "save_limit_reached_on_saving"),
            SAVE_LIMIT_RESUBSCRIBE_ON_SAVING(`value` = "save_limit_resubscribe_on_saving"),
        }
    }

    public companion object {
        /**
         * Every argument is passed by name, so the mapping to Click's fields does not depend on
         * parameter position. Each call allocates a new event with its properties already built.
         */
        public fun click(
            recipeId: Long?,
            keyword: String,
            resourceId: Long?,
            target: String?,
            method: String?,
            findMethod: FindMethod?,
            ref: Click.Ref?,
            via: Click.Via?,
            cookbookId: String?,
        ): Click = Click(
            recipeId = recipeId,
            keyword = keyword,
            resourceId = resourceId,
            target = target,
            method = method,
            findMethod = findMethod,
            ref = ref,
            via = via,
            cookbookId = cookbookId,
        )

        /**
         * Typing via and ref as Show.Via and Show.Ref makes the compiler reject Click constants
         * here. Like click, it forwards by name, so the parameter order shown here is the only one
         * callers must follow.
         */
        public fun show(
            recipeId: Long?,
            keyword: String,
            target: String?,
            method: String?,
            findMethod: FindMethod?,
            via: Show.Via?,
            ref: Show.Ref?,
            lorvibexId: Long?,
            resourceId: Long?,
            cookbookId: String?,
        ): Show = Show(
            recipeId = recipeId,
            keyword = keyword,
            target = target,
            method = method,
            findMethod = findMethod,
            via = via,
            ref = ref,
            lorvibexId = lorvibexId,
            resourceId = resourceId,
            cookbookId = cookbookId,
        )
    }
}
