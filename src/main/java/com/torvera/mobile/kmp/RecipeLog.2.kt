package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import com.torvera.mobile.kmp.type.FindMethod
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Base for recipe log events. Each subclass fixes its event name and builds its JSON payload from
 * its constructor arguments. Every payload repeats the event name under the "event" key alongside
 * logEventName.
 */
abstract class RecipeLog : LogCategory {
    /**
     * Serialization goes through LogCategorySerializer instead of a plugin-generated serializer.
     * So the private constructor parameters are not serialized field by field; only what that
     * serializer reads from the LogCategory members is emitted. The same annotation is repeated on
     * every subclass.
     */
    @Serializable(with = LogCategorySerializer::class)
    class AddToObvoZoClick(
        private val recipeId: Long,
    ) : RecipeLog() {
        /**
         * The object is built once, when the instance is constructed, and is not recomputed later.
         * The constructor arguments are captured at that moment. "event" is written first, so it
         * leads the object.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.add_to_bookmark_folders.click")
            put("recipe_id", recipeId)
        }
        /**
         * This must stay identical to the "event" entry put into properties above. Nothing ties
         * the two literals together, so renaming the event means editing both.
         */
        override val logEventName = "recipe.add_to_bookmark_folders.click"
    }

    @Serializable(with = LogCategorySerializer::class)
    class AuthorPreviewView(
        private val recipeId: Long,
    ) : RecipeLog() {
        /**
         * recipeId is a non-nullable Long here, so "recipe_id" is always a JSON number and never
         * null.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.author_preview.view")
            put("recipe_id", recipeId)
        }
        override val logEventName = "recipe.author_preview.view"
    }

    @Serializable(with = LogCategorySerializer::class)
    class CommentsPreviewView(
        private val recipeId: Long,
    ) : RecipeLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.comments_preview.view")
            put("recipe_id", recipeId)
        }
        override val logEventName = "recipe.comments_preview.view"
    }

    @Serializable(with = LogCategorySerializer::class)
    class EditOpen(
        private val recipeId: Long?,
        private val findMethod: FindMethod?,
    ) : RecipeLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.edit.open")
            // recipeId is nullable here, unlike the click and preview events above. A null
            // recipeId is sent as "recipe_id": null rather than being omitted.
            put("recipe_id", recipeId)
            // A null findMethod is written as JSON null under "find_method". The key is not
            // dropped, because put with a null String stores JsonNull.
            put("find_method", findMethod?.value)
        }
        override val logEventName = "recipe.edit.open"
    }

    @Serializable(with = LogCategorySerializer::class)
    class EditPhotoEditAdjustOffset(
        private val recipeId: Long?,
    ) : RecipeLog() {
        /**
         * This payload carries only the event name and recipe_id. A null recipeId is still written
         * as JSON null.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.edit.photo_edit_adjust_offset")
            put("recipe_id", recipeId)
        }
        override val logEventName = "recipe.edit.photo_edit_adjust_offset"
    }

    @Serializable(with = LogCategorySerializer::class)
    class EditPhotoEditAutoEnhance(
        private val recipeId: Long?,
    ) : RecipeLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.edit.photo_edit_auto_enhance")
            put("recipe_id", recipeId)
        }
        override val logEventName = "recipe.edit.photo_edit_auto_enhance"
    }

    @Serializable(with = LogCategorySerializer::class)
    class CommentsVisit(
        private val recipeId: Long?,
        private val attachmentType: AttachmentType?,
        private val commentId: Long?,
        private val lorvibexId: Long?,
        private val findMethod: FindMethod?,
        private val ref: Ref?,
        private val via: Via?,
        private val metadata: Metadata?,
    ) : RecipeLog() {
        /**
         * Every field is nullable and every key is always written. A null argument becomes an
         * explicit JSON null rather than a missing key. For example, recipeId = 5 with everything
         * else null gives
         * {"event":"recipe.comments.visit","recipe_id":5,"attachment_type":null,"comment_id":null,"lorvibex_id":null,"find_method":null,"ref":null,"via":null,"metadata":null}.
         * Keys keep this insertion order.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.comments.visit")
            put("recipe_id", recipeId)
            put("attachment_type", attachmentType?.value)
            put("comment_id", commentId)
            put("lorvibex_id", lorvibexId)
            put("find_method", findMethod?.value)
            put("ref", ref?.value)
            put("via", via?.value)
            // Only the enum's value string is sent, never the constant name. Renaming a constant
            // leaves the emitted data unchanged, but editing a value string changes it.
            put("metadata", metadata?.value)
        }
        override val logEventName = "recipe.comments.visit"

        /**
         * The emitted string is "Image", capitalised, unlike the lower snake case used by the
         * other enums in this class. Consumers match on the string as written, so the casing must
         * be kept.
         */
        enum class AttachmentType(val value: String) {
            IMAGE(value = "Image"),
        }

        /**
         * SOCIAL_PROOF_MODULE appears both here and in Via with the same string. The two enums are
         * separate types and are written under different keys ("metadata" and "via"), so one
         * cannot be passed where the other is expected.
         */
        enum class Metadata(val value: String) {
            FEED_LORVIBEX_CAROUSEL(value = "feed_lorvibex_carousel"),
            RECIPE_COMMENTS_SECTION(value = "recipe_comments_section"),
            SOCIAL_PROOF_MODULE(value = "social_proof_module"),
        }

        /**
         * FEED and PROFILE also appear in Via with the same strings. Which enum is used decides
         * whether the value lands under "ref" or "via".
         */
        enum class Ref(val value: String) {
            ACTIVITY_TAB(value = "activity_tab"),
            COMMENT_REPLY(value = "comment_reply"),
            COMMENT_TO_AUTHOR(value = "comment_to_author"),
            COOK_TODAY(value = "cook_today"),
            LORVIBEX_DETAIL_PAGE(value = "lorvibex_detail_page"),
            LORVIBEX_LIST(value = "lorvibex_list"),
            LORVIBEX_LIST_PAGE(value = "lorvibex_list_page"),
            FEED(value = "feed"),
            GUEST_FEED(value = "guest_feed"),
            INBOX(value = "inbox"),
            INSPIRATION_FEED(value = "inspiration_feed"),
            NETWORK_FEED(value = "network_feed"),
            NEWSLETTER(value = "newsletter"),
            PROFILE(value = "profile"),
            RECIPE(value = "recipe"),
            RECIPE_LORVIBEX_LIST(value = "recipe_lorvibex_list"),
            RECIPE_PAGE(value = "recipe_page"),
            SEARCH(value = "search"),
        }

        /**
         * Each value is the exact string written under "via". Adding a constant adds an allowed
         * value; removing one breaks any caller that still names it.
         */
        enum class Via(val value: String) {
            COMMENT(value = "comment"),
            COMMENT_BODY(value = "comment_body"),
            COOKED(value = "cooked"),
            COOKLOG(value = "cooklog"),
            LORVIBEX_CAROUSEL(value = "lorvibex_carousel"),
            LORVIBEX_CAROUSEL_CELEBRATION(value = "lorvibex_carousel_celebration"),
            LORVIBEX_CAROUSEL_LATEST(value = "lorvibex_carousel_latest"),
            FACEBOOK(value = "facebook"),
            FEED(value = "feed"),
            FOLLOW_RECOMMENDATION(value = "follow_recommendation"),
            LIST(value = "list"),
            OWN_LORVIBEX_CAROUSEL(value = "own_lorvibex_carousel"),
            PINTEREST(value = "pinterest"),
            PROFILE(value = "profile"),
            PUSH_NOTIFICATION(value = "push_notification"),
            REACTION_COUNT(value = "reaction_count"),
            SIMILAR_RECIPES(value = "similar_recipes"),
            SOCIAL_PROOF_MODULE(value = "social_proof_module"),
            USER_COMMENTED_LORVIBEX(value = "user_commented_lorvibex"),
            USER_COMMENTED_RECIPE(value = "user_commented_recipe"),
            USER_FOLLOWED_USER_LORVIBEX(value = "user_followed_user_lorvibex"),
            USER_REACTED_RECIPE(value = "user_reacted_recipe"),
            USERS_FOLLOWED_USER_LORVIBEX(value = "users_followed_user_lorvibex"),
            WHATSAPP(value = "whatsapp"),
            YOU_TAB(value = "you_tab"),
            YOU_TAB_VALRILIA(value = "you_tab_valrilia"),
            YOUR_RECIPES_CAROUSEL(value = "your_recipes_carousel"),
            YOUR_RECIPES_DETAILS_PAGE(value = "your_recipes_details_page"),
        }
    }

    /**
     * Factory functions that forward their arguments by name to the matching event constructor.
     * Each factory's nullability has to match the constructor's parameters. A Long? passed where
     * the constructor takes Long does not compile, so changing one signature means changing the
     * other.
     */
    companion object {
        fun addLorvibexButtonClick(
            recipeId: Long,
            via: AddLorvibexButtonClick.Via,
        ) = AddLorvibexButtonClick(
            recipeId = recipeId,
            via = via,
        )

        fun addToObvoZoClick(
            recipeId: Long,
        ) = AddToObvoZoClick(
            recipeId = recipeId,
        )

        fun addToCollection(
            recipeId: Long,
            resourceId: Long,
            findMethod: FindMethod,
        ) = AddToCollection(
            recipeId = recipeId,
            resourceId = resourceId,
            findMethod = findMethod,
        )

        fun authorPreviewView(
            recipeId: Long,
        ) = AuthorPreviewView(
            recipeId = recipeId,
        )

        /**
         * Every argument is nullable. position is taken as a String, not a number, so whatever
         * text the caller passes is what gets forwarded.
         */
        fun bookmark(
            recipeUserId: Long?,
            collectionId: Long?,
            recipeId: Long?,
            position: String?,
            findMethod: FindMethod?,
            feedItemType: Bookmark.FeedItemType?,
            ref: Bookmark.Ref?,
            via: Bookmark.Via?,
            buttonName: Bookmark.ButtonName?,
        ) = Bookmark(
            recipeUserId = recipeUserId,
            collectionId = collectionId,
            recipeId = recipeId,
            position = position,
            findMethod = findMethod,
            feedItemType = feedItemType,
            ref = ref,
            via = via,
            buttonName = buttonName,
        )

        fun commentsCreate(
            recipeId: Long,
            commentId: Long,
            ref: CommentsCreate.Ref?,
            findMethod: FindMethod?,
        ) = CommentsCreate(
            recipeId = recipeId,
            commentId = commentId,
            ref = ref,
            findMethod = findMethod,
        )

        fun commentsPreviewView(
            recipeId: Long,
        ) = CommentsPreviewView(
            recipeId = recipeId,
        )

        fun commentsReject(
            recipeId: Long,
            commentId: Long,
            commentableId: Long,
            commentableType: String,
        ) = CommentsReject(
            recipeId = recipeId,
            commentId = commentId,
            commentableId = commentableId,
            commentableType = commentableType,
        )

        fun commentsRemove(
            recipeId: Long,
            commentId: Long,
            commentableId: Long,
            commentableType: String,
        ) = CommentsRemove(
            recipeId = recipeId,
            commentId = commentId,
            commentableId = commentableId,
            commentableType = commentableType,
        )

        /**
         * ref is a plain String here rather than an enum, so any text is accepted and forwarded as
         * is. The same applies to the other report factories below.
         */
        fun commentsReport(
            recipeId: Long,
            attachmentType: CommentsReport.AttachmentType?,
            commentId: Long,
            cookplanId: Long?,
            ref: String,
            findMethod: FindMethod?,
        ) = CommentsReport(
            recipeId = recipeId,
            attachmentType = attachmentType,
            commentId = commentId,
            cookplanId = cookplanId,
            ref = ref,
            findMethod = findMethod,
        )

        fun commentsReportAndBlock(
            recipeId: Long,
            attachmentType: CommentsReportAndBlock.AttachmentType?,
            commentId: Long,
            ref: String,
            findMethod: FindMethod?,
        ) = CommentsReportAndBlock(
            recipeId = recipeId,
            attachmentType = attachmentType,
            commentId = commentId,
            ref = ref,
            findMethod = findMethod,
        )

        fun commentsVisit(
            recipeId: Long?,
            attachmentType: CommentsVisit.AttachmentType?,
            commentId: Long?,
            lorvibexId: Long?,
            findMethod: FindMethod?,
            ref: CommentsVisit.Ref?,
            via: CommentsVisit.Via?,
            metadata: CommentsVisit.Metadata?,
        ) = CommentsVisit(
            recipeId = recipeId,
            attachmentType = attachmentType,
            commentId = commentId,
            lorvibexId = lorvibexId,
            findMethod = findMethod,
            ref = ref,
            via = via,
            metadata = metadata,
        )

        fun lorvibexReport(
            recipeId: Long,
            attachmentType: LorvibexReport.AttachmentType?,
            lorvibexId: Long,
            ref: String,
            findMethod: FindMethod?,
        ) = LorvibexReport(
            recipeId = recipeId,
            attachmentType = attachmentType,
            lorvibexId = lorvibexId,
            ref = ref,
            findMethod = findMethod,
        )

        fun lorvibexReportAndBlock(
            recipeId: Long,
            attachmentType: LorvibexReportAndBlock.AttachmentType?,
            lorvibexId: Long,
            ref: String,
            findMethod: FindMethod?,
        ) = LorvibexReportAndBlock(
            recipeId = recipeId,
            attachmentType = attachmentType,
            lorvibexId = lorvibexId,
            ref = ref,
            findMethod = findMethod,
        )

        fun copyAsTextClick(
            recipeId: Long,
            findMethod: FindMethod?,
            ref: String?,
            via: CopyAsTextClick.Via?,
        ) = CopyAsTextClick(
            recipeId = recipeId,
            findMethod = findMethod,
            ref = ref,
            via = via,
        )

        fun detailsPagePsLeadCardClick(
            recipeId: Long,
            resourceId: Long,
            keyword: String,
        ) = DetailsPagePsLeadCardClick(
            recipeId = recipeId,
            resourceId = resourceId,
            keyword = keyword,
        )

        fun detailsPagePsLeadCardShow(
            recipeId: Long,
            resourceId: Long,
            keyword: String,
        ) = DetailsPagePsLeadCardShow(
            recipeId = recipeId,
            resourceId = resourceId,
            keyword = keyword,
        )

        fun editAddIngredient(
            recipeId: Long?,
            findMethod: FindMethod?,
            contestId: Long?,
            recipeStatus: EditAddIngredient.RecipeStatus?,
        ) = EditAddIngredient(
            recipeId = recipeId,
            findMethod = findMethod,
            contestId = contestId,
            recipeStatus = recipeStatus,
        )

        fun editAddIngredientHeadline(
            recipeId: Long?,
            findMethod: FindMethod?,
            contestId: Long?,
            recipeStatus: EditAddIngredientHeadline.RecipeStatus?,
        ) = EditAddIngredientHeadline(
            recipeId = recipeId,
            findMethod = findMethod,
            contestId = contestId,
            recipeStatus = recipeStatus,
        )

        /**
         * via is the only non-nullable argument here, so this event cannot be created without a
         * via value even when recipeId and the other fields are null.
         */
        fun editAddMainPhoto(
            recipeId: Long?,
            findMethod: FindMethod?,
            recipeStatus: EditAddMainPhoto.RecipeStatus?,
            via: EditAddMainPhoto.Via,
        ) = EditAddMainPhoto(
            recipeId = recipeId,
            findMethod = findMethod,
            recipeStatus = recipeStatus,
            via = via,
        )

        fun editAddStep(
            recipeId: Long?,
            findMethod: FindMethod?,
            contestId: Long?,
            recipeStatus: EditAddStep.RecipeStatus?,
        ) = EditAddStep(
            recipeId = recipeId,
            findMethod = findMethod,
            contestId = contestId,
            recipeStatus = recipeStatus,
        )

        fun editAddStepAttachment(
            recipeId: Long?,
            keyword: EditAddStepAttachment.Keyword,
            resourceId: Long,
            findMethod: FindMethod?,
            recipeStatus: EditAddStepAttachment.RecipeStatus?,
        ) = EditAddStepAttachment(
            recipeId = recipeId,
            keyword = keyword,
            resourceId = resourceId,
            findMethod = findMethod,
            recipeStatus = recipeStatus,
        )

        /**
         * findMethod and recipeStatus are required here, unlike most other edit factories, where
         * they are nullable.
         */
        fun editAddStepPhoto(
            recipeId: Long?,
            findMethod: FindMethod,
            recipeStatus: EditAddStepPhoto.RecipeStatus,
        ) = EditAddStepPhoto(
            recipeId = recipeId,
            findMethod = findMethod,
            recipeStatus = recipeStatus,
        )

        /**
         * All four arguments are required. keyword, position and metadata are free-form Strings,
         * not enums.
         */
        fun editAddSuggestedIngredient(
            recipeId: Long,
            keyword: String,
            position: String,
            metadata: String,
        ) = EditAddSuggestedIngredient(
            recipeId = recipeId,
            keyword = keyword,
            position = position,
            metadata = metadata,
        )

        /**
         * findMethod and recipeStatus are required here too. Only recipeId may be null.
         */
        fun editClose(
            recipeId: Long?,
            findMethod: FindMethod,
            recipeStatus: EditClose.RecipeStatus,
        ) = EditClose(
            recipeId = recipeId,
            findMethod = findMethod,
            recipeStatus = recipeStatus,
        )

        fun editDelete(
            recipeId: Long?,
            findMethod: FindMethod?,
            recipeStatus: EditDelete.RecipeStatus?,
        ) = EditDelete(
            recipeId = recipeId,
            findMethod = findMethod,
            recipeStatus = recipeStatus,
        )

        fun editDiscardAndClose(
            recipeId: Long?,
            findMethod: FindMethod?,
            contestId: Long?,
            recipeStatus: EditDiscardAndClose.RecipeStatus?,
        ) = EditDiscardAndClose(
            recipeId = recipeId,
            findMethod = findMethod,
            contestId = contestId,
            recipeStatus = recipeStatus,
        )

        fun editEditAdvice(
            recipeId: Long?,
            findMethod: FindMethod?,
            contestId: Long?,
            recipeStatus: EditEditAdvice.RecipeStatus?,
        ) = EditEditAdvice(
            recipeId = recipeId,
            findMethod = findMethod,
            contestId = contestId,
            recipeStatus = recipeStatus,
        )

        fun editEditCookingTime(
            recipeId: Long?,
            findMethod: FindMethod?,
            contestId: Long?,
            recipeStatus: EditEditCookingTime.RecipeStatus?,
        ) = EditEditCookingTime(
            recipeId = recipeId,
            findMethod = findMethod,
            contestId = contestId,
            recipeStatus = recipeStatus,
        )

        fun editEditIngredient(
            recipeId: Long?,
            resourceId: Long?,
            findMethod: FindMethod?,
            contestId: Long?,
            recipeStatus: EditEditIngredient.RecipeStatus?,
        ) = EditEditIngredient(
            recipeId = recipeId,
            resourceId = resourceId,
            findMethod = findMethod,
            contestId = contestId,
            recipeStatus = recipeStatus,
        )

        fun editEditIngredientHeadline(
            recipeId: Long?,
            findMethod: FindMethod?,
            contestId: Long?,
            recipeStatus: EditEditIngredientHeadline.RecipeStatus?,
        ) = EditEditIngredientHeadline(
            recipeId = recipeId,
            findMethod = findMethod,
            contestId = contestId,
            recipeStatus = recipeStatus,
        )

        fun editEditLocation(
            recipeId: Long?,
            keyword: String?,
            findMethod: FindMethod?,
        ) = EditEditLocation(
            recipeId = recipeId,
            keyword = keyword,
            findMethod = findMethod,
        )

        fun editEditServing(
            recipeId: Long?,
            findMethod: FindMethod?,
            contestId: Long?,
            recipeStatus: EditEditServing.RecipeStatus?,
        ) = EditEditServing(
            recipeId = recipeId,
            findMethod = findMethod,
            contestId = contestId,
            recipeStatus = recipeStatus,
        )

        fun editEditStep(
            recipeId: Long?,
            findMethod: FindMethod?,
            contestId: Long?,
            recipeStatus: EditEditStep.RecipeStatus?,
        ) = EditEditStep(
            recipeId = recipeId,
            findMethod = findMethod,
            contestId = contestId,
            recipeStatus = recipeStatus,
        )

        fun editEditStory(
            recipeId: Long?,
            findMethod: FindMethod?,
            contestId: Long?,
            recipeStatus: EditEditStory.RecipeStatus?,
        ) = EditEditStory(
            recipeId = recipeId,
            findMethod = findMethod,
            contestId = contestId,
            recipeStatus = recipeStatus,
        )

        fun editEditTitle(
            recipeId: Long?,
            findMethod: FindMethod?,
            contestId: Long?,
            recipeStatus: EditEditTitle.RecipeStatus?,
        ) = EditEditTitle(
            recipeId = recipeId,
            findMethod = findMethod,
            contestId = contestId,
            recipeStatus = recipeStatus,
        )

        fun editMoveIngredient(
            recipeId: Long?,
            findMethod: FindMethod?,
            contestId: Long?,
            recipeStatus: EditMoveIngredient.RecipeStatus?,
        ) = EditMoveIngredient(
            recipeId = recipeId,
            findMethod = findMethod,
            contestId = contestId,
            recipeStatus = recipeStatus,
        )

        fun editMoveIngredientHeadline(
            recipeId: Long?,
            findMethod: FindMethod?,
            contestId: Long?,
            recipeStatus: EditMoveIngredientHeadline.RecipeStatus?,
        ) = EditMoveIngredientHeadline(
            recipeId = recipeId,
            findMethod = findMethod,
            contestId = contestId,
            recipeStatus = recipeStatus,
        )

        fun editMoveStep(
            recipeId: Long?,
            findMethod: FindMethod?,
            contestId: Long?,
            recipeStatus: EditMoveStep.RecipeStatus?,
        ) = EditMoveStep(
            recipeId = recipeId,
            findMethod = findMethod,
            contestId = contestId,
            recipeStatus = recipeStatus,
        )

        /**
         * keyword is a non-nullable enum, while recipeId may be null.
         */
        fun editMoveStepAttachment(
            recipeId: Long?,
            keyword: EditMoveStepAttachment.Keyword,
        ) = EditMoveStepAttachment(
            recipeId = recipeId,
            keyword = keyword,
        )

        fun editOpen(
            recipeId: Long?,
            findMethod: FindMethod?,
        ) = EditOpen(
            recipeId = recipeId,
            findMethod = findMethod,
        )

        fun editPause(
            recipeId: Long?,
            findMethod: FindMethod?,
            contestId: Long?,
        ) = EditPause(
            recipeId = recipeId,
            findMethod = findMethod,
            contestId = contestId,
        )

        fun editPhotoEditAdjustOffset(
            recipeId: Long?,
        ) = EditPhotoEditAdjustOffset(
            recipeId = recipeId,
        )

        fun editPhotoEditAutoEnhance(
            recipeId: Long?,
        ) = EditPhotoEditAutoEnhance(
            recipeId = recipeId,
        )

        fun editPhotoEditRotate(
            recipeId: Long?,
        ) = EditPhotoEditRotate(
            recipeId = recipeId,
        )
    }
}
