/*
 * Defines the cooking-tip analytics events as a sealed family of LogCategory types, each built
 * through a forwarding factory in the companion object. Every event class builds its JSON
 * properties once, while it is being constructed. The first key, "event", repeats the text of its
 * logEventName, and the remaining keys hold the event's own fields in snake_case. Enum arguments
 * are written as their value string, not their constant name. A null argument still writes its
 * key, with JSON null as the value, and serialization of each event is handed to
 * LogCategorySerializer.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import com.torvera.mobile.kmp.type.FindMethod
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

sealed class CookingTipLog : LogCategory {
    /**
     * Each factory only passes its arguments on to the matching nested constructor, in the same
     * order, so callers can write CookingTipLog.share(...) without naming the nested class.
     */
    companion object {
        fun editAdd(keyword: EditAdd.Keyword): EditAdd = EditAdd(keyword)

        fun editDelete(tipId: Long): EditDelete = EditDelete(tipId)

        fun editOpen(ref: String): EditOpen = EditOpen(ref)

        /**
         * report and reportAndBlock take identical arguments; the two events differ only in their
         * event name.
         */
        fun report(tipId: Long, ref: String, findMethod: FindMethod?): Report = Report(tipId, ref, findMethod)

        fun reportAndBlock(tipId: Long, ref: String, findMethod: FindMethod?): ReportAndBlock =
            ReportAndBlock(tipId, ref, findMethod)

        fun share(shareMethod: Share.ShareMethod, tipId: Long): Share = Share(shareMethod, tipId)

        /**
         * Only tipId is required. For example, visit(null, null, null, Visit.Ref.FEED, null, 7)
         * logs recipe_id, resource_id, find_method and via as null, ref as "feed" and tip_id as 7.
         */
        fun visit(
            recipeId: Long?,
            resourceId: Long?,
            findMethod: FindMethod?,
            ref: Visit.Ref?,
            via: Visit.Via?,
            tipId: Long,
        ): Visit = Visit(recipeId, resourceId, findMethod, ref, via, tipId)
    }

    @Serializable(with = LogCategorySerializer::class)
    class EditAdd(
        private val keyword: Keyword,
    ) : CookingTipLog() {
        /**
         * This runs as a property initializer, so the JSON captures the constructor arguments once
         * and is never rebuilt; keyword.value is written, so TITLE becomes "title".
         */
        override val properties = buildJsonObject {
            put("event", "cooking_tip.edit.add")
            put("keyword", keyword.value)
        }
        override val logEventName = "cooking_tip.edit.add"

        /**
         * The value strings, not the constant names, are the text that reaches the log.
         */
        enum class Keyword(val value: String) {
            SECTION("section"), TITLE("title")
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    class Report(
        private val tipId: Long,
        private val ref: String,
        private val findMethod: FindMethod?,
    ) : CookingTipLog() {
        override val properties = buildJsonObject {
            put("event", "cooking_tip.report")
            put("tip_id", tipId)
            put("ref", ref)
            // find_method is always present in the object; a null findMethod gives JSON null
            // rather than a missing key.
            put("find_method", findMethod?.value)
        }
        override val logEventName = "cooking_tip.report"
    }

    @Serializable(with = LogCategorySerializer::class)
    class ReportAndBlock(
        private val tipId: Long,
        private val ref: String,
        private val findMethod: FindMethod?,
    ) : CookingTipLog() {
        /**
         * Same keys and value rules as Report; only the event string and logEventName differ.
         */
        override val properties = buildJsonObject {
            put("event", "cooking_tip.report_and_block")
            put("tip_id", tipId)
            put("ref", ref)
            put("find_method", findMethod?.value)
        }
        override val logEventName = "cooking_tip.report_and_block"
    }

    @Serializable(with = LogCategorySerializer::class)
    class EditDelete(
        private val tipId: Long,
    ) : CookingTipLog() {
        override val properties = buildJsonObject {
            put("event", "cooking_tip.edit.delete")
            put("tip_id", tipId)
        }
        override val logEventName = "cooking_tip.edit.delete"
    }

    @Serializable(with = LogCategorySerializer::class)
    class EditOpen(
        private val ref: String,
    ) : CookingTipLog() {
        override val properties = buildJsonObject {
            put("event", "cooking_tip.edit.open")
            put("ref", ref)
        }
        override val logEventName = "cooking_tip.edit.open"
    }

    @Serializable(with = LogCategorySerializer::class)
    class Share(
        private val shareMethod: ShareMethod,
        private val tipId: Long,
    ) : CookingTipLog() {
        override val properties = buildJsonObject {
            put("event", "cooking_tip.share")
            // The enum's value is logged, so FACEBOOKPOST writes "facebookpost" and
            // ANDROIDSHARESHEET writes "androidsharesheet".
            put("share_method", shareMethod.value)
            put("tip_id", tipId)
        }
        override val logEventName = "cooking_tip.share"

        enum class ShareMethod(val value: String) {
            ANDROIDSHARESHEET("androidsharesheet"), FACEBOOK("facebook"), FACEBOOKPOST("facebookpost"), INSTAGRAMPOST("instagrampost"), WHATSAPP("whatsapp")
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    class Visit(
        private val recipeId: Long?,
        private val resourceId: Long?,
        private val findMethod: FindMethod?,
        private val ref: Ref?,
        private val via: Via?,
        private val tipId: Long,
    ) : CookingTipLog() {
        /**
         * tip_id is the only field that can never be null. The other five keys are written even
         * when their arguments are null, each then holding JSON null.
         */
        override val properties = buildJsonObject {
            put("event", "cooking_tip.visit")
            put("recipe_id", recipeId)
            put("resource_id", resourceId)
            put("find_method", findMethod?.value)
            put("ref", ref?.value)
            put("via", via?.value)
            put("tip_id", tipId)
        }
        override val logEventName = "cooking_tip.visit"

        enum class Ref(val value: String) {
            FEED("feed"), INBOX("inbox"), PROFILE("profile"), PROFILE_PAGE("profile_page"), RECIPE_EDITOR("recipe_editor"), RECIPE_PAGE("recipe_page"), TIP_SEARCH("tip_search")
        }

        enum class Via(val value: String) {
            EDITOR_LINK("editor_link"), EMAIL("email"), FACEBOOK("facebook"), GUEST_FEED("guest_feed"), INSPIRATION_FEED("inspiration_feed"), PINTEREST("pinterest"), PROFILE("profile"), SEE_LINK("see_link"), TIP_CARD("tip_card"), TIP_CAROUSEL("tip_carousel"), TIP_SECTION("tip_section"), TIPS("tips"), TIPS_FEED("tips_feed"), TIPS_HOLISTIC_SEARCH_CAROUSEL("tips_holistic_search_carousel"), TIPS_HOLISTIC_SEARCH_DETAILS_PAGE("tips_holistic_search_details_page"), WHATSAPP("whatsapp")
        }
    }
}
