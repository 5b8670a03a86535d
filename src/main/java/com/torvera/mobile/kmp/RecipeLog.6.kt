package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import com.torvera.mobile.kmp.type.FindMethod
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Every subclass states its event name twice, as the "event" property and as logEventName. Keep
 * the two strings identical when renaming an event. Because the class is sealed, the set of recipe
 * log events is closed and defined here.
 */
sealed class RecipeLog : LogCategory {
    /**
     * Each subclass names LogCategorySerializer explicitly. New subclasses follow the same
     * pattern.
     */
    @Serializable(with = LogCategorySerializer::class)
    class EditEditServing(
        private val recipeId: Long?,
        private val findMethod: FindMethod?,
        private val contestId: Long?,
        private val recipeStatus: RecipeStatus?,
    ) : RecipeLog() {
        /**
         * Built once, from the constructor arguments, when the object is created. A null argument
         * still writes its key, with JSON null as the value. For example, EditEditServing(1, null,
         * null, IS_MINE_PUBLIC) gives
         * {"event":"recipe.edit.edit_serving","recipe_id":1,"find_method":null,"contest_id":null,"recipe_status":"is_mine_public"}.
         */
        override val properties: JsonObject = buildJsonObject {
            // Must match logEventName below.
            put("event", "recipe.edit.edit_serving")
            put("recipe_id", recipeId)
            // findMethod is written through its value string, so a null FindMethod becomes JSON
            // null.
            put("find_method", findMethod?.value)
            put("contest_id", contestId)
            put("recipe_status", recipeStatus?.value)
        }

        override val logEventName = "recipe.edit.edit_serving"

        /**
         * Each event class declares its own RecipeStatus. The constants and strings are the same
         * across classes, but the types differ, so EditEditStep.RecipeStatus.IS_MINE_PUBLIC cannot
         * be passed here.
         */
        enum class RecipeStatus(val value: String) {
            IS_MINE_PRIVATE("is_mine_private"),
            IS_MINE_PUBLIC("is_mine_public")
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    class EditEditStep(
        private val recipeId: Long?,
        private val findMethod: FindMethod?,
        private val contestId: Long?,
        private val recipeStatus: RecipeStatus?,
    ) : RecipeLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.edit.edit_step")
            put("recipe_id", recipeId)
            put("find_method", findMethod?.value)
            put("contest_id", contestId)
            put("recipe_status", recipeStatus?.value)
        }

        override val logEventName = "recipe.edit.edit_step"

        enum class RecipeStatus(val value: String) {
            IS_MINE_PRIVATE("is_mine_private"),
            IS_MINE_PUBLIC("is_mine_public")
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    class EditEditStory(
        private val recipeId: Long?,
        private val findMethod: FindMethod?,
        private val contestId: Long?,
        private val recipeStatus: RecipeStatus?,
    ) : RecipeLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.edit.edit_story")
            put("recipe_id", recipeId)
            put("find_method", findMethod?.value)
            put("contest_id", contestId)
            put("recipe_status", recipeStatus?.value)
        }

        override val logEventName = "recipe.edit.edit_story"

        enum class RecipeStatus(val value: String) {
            IS_MINE_PRIVATE("is_mine_private"),
            IS_MINE_PUBLIC("is_mine_public")
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    class EditEditTitle(
        private val recipeId: Long?,
        private val findMethod: FindMethod?,
        private val contestId: Long?,
        private val recipeStatus: RecipeStatus?,
    ) : RecipeLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.edit.edit_title")
            put("recipe_id", recipeId)
            put("find_method", findMethod?.value)
            put("contest_id", contestId)
            put("recipe_status", recipeStatus?.value)
        }

        override val logEventName = "recipe.edit.edit_title"

        enum class RecipeStatus(val value: String) {
            IS_MINE_PRIVATE("is_mine_private"),
            IS_MINE_PUBLIC("is_mine_public")
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    class EditMoveIngredient(
        private val recipeId: Long?,
        private val findMethod: FindMethod?,
        private val contestId: Long?,
        private val recipeStatus: RecipeStatus?,
    ) : RecipeLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.edit.move_ingredient")
            put("recipe_id", recipeId)
            put("find_method", findMethod?.value)
            put("contest_id", contestId)
            put("recipe_status", recipeStatus?.value)
        }

        override val logEventName = "recipe.edit.move_ingredient"

        enum class RecipeStatus(val value: String) {
            IS_MINE_PRIVATE("is_mine_private"),
            IS_MINE_PUBLIC("is_mine_public")
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    class EditMoveIngredientHeadline(
        private val recipeId: Long?,
        private val findMethod: FindMethod?,
        private val contestId: Long?,
        private val recipeStatus: RecipeStatus?,
    ) : RecipeLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.edit.move_ingredient_headline")
            put("recipe_id", recipeId)
            put("find_method", findMethod?.value)
            put("contest_id", contestId)
            put("recipe_status", recipeStatus?.value)
        }

        override val logEventName = "recipe.edit.move_ingredient_headline"

        enum class RecipeStatus(val value: String) {
            IS_MINE_PRIVATE("is_mine_private"),
            IS_MINE_PUBLIC("is_mine_public")
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    class EditMoveStep(
        private val recipeId: Long?,
        private val findMethod: FindMethod?,
        private val contestId: Long?,
        private val recipeStatus: RecipeStatus?,
    ) : RecipeLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.edit.move_step")
            put("recipe_id", recipeId)
            put("find_method", findMethod?.value)
            put("contest_id", contestId)
            put("recipe_status", recipeStatus?.value)
        }

        override val logEventName = "recipe.edit.move_step"

        enum class RecipeStatus(val value: String) {
            IS_MINE_PRIVATE("is_mine_private"),
            IS_MINE_PUBLIC("is_mine_public")
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    class EditMoveStepAttachment(
        private val recipeId: Long?,
        private val keyword: Keyword,
    ) : RecipeLog() {
        /**
         * keyword is non-null, so "keyword" is always "image" or "video". Only recipe_id can be
         * JSON null.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.edit.move_step_attachment")
            put("recipe_id", recipeId)
            put("keyword", keyword.value)
        }

        override val logEventName = "recipe.edit.move_step_attachment"

        enum class Keyword(val value: String) {
            IMAGE("image"),
            VIDEO("video")
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    class EditOpen(
        private val recipeId: Long?,
        private val findMethod: FindMethod?,
    ) : RecipeLog() {
        /**
         * Opening the editor writes no contest_id or recipe_status key, unlike most of the edit_*
         * and move_* events.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.edit.open")
            put("recipe_id", recipeId)
            put("find_method", findMethod?.value)
        }

        override val logEventName = "recipe.edit.open"
    }

    @Serializable(with = LogCategorySerializer::class)
    class EditPause(
        private val recipeId: Long?,
        private val findMethod: FindMethod?,
        private val contestId: Long?,
    ) : RecipeLog() {
        /**
         * Carries contest_id but no recipe_status.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.edit.pause")
            put("recipe_id", recipeId)
            put("find_method", findMethod?.value)
            put("contest_id", contestId)
        }

        override val logEventName = "recipe.edit.pause"
    }

    @Serializable(with = LogCategorySerializer::class)
    class EditPhotoEditAdjustOffset(
        private val recipeId: Long?,
    ) : RecipeLog() {
        /**
         * Only recipe_id is sent. A null id still writes the key with JSON null.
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
    class EditPhotoEditRotate(
        private val recipeId: Long?,
    ) : RecipeLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.edit.photo_edit_rotate")
            put("recipe_id", recipeId)
        }

        override val logEventName = "recipe.edit.photo_edit_rotate"
    }

    @Serializable(with = LogCategorySerializer::class)
    class EditPublishConfirmDialogClose(private val recipeId: Long) : RecipeLog() {
        /**
         * recipeId is a non-null Long here, so "recipe_id" is always a number and never JSON null.
         * The other publish_confirm_dialog events below follow the same rule.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.edit.publish_confirm_dialog.close")
            put("recipe_id", recipeId)
        }

        override val logEventName = "recipe.edit.publish_confirm_dialog.close"
    }

    @Serializable(with = LogCategorySerializer::class)
    class EditPublishConfirmDialogConfirm(private val recipeId: Long) : RecipeLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.edit.publish_confirm_dialog.confirm")
            put("recipe_id", recipeId)
        }

        override val logEventName = "recipe.edit.publish_confirm_dialog.confirm"
    }

    @Serializable(with = LogCategorySerializer::class)
    class EditPublishConfirmDialogOpenGuidelines(private val recipeId: Long) : RecipeLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.edit.publish_confirm_dialog.open_guidelines")
            put("recipe_id", recipeId)
        }

        override val logEventName = "recipe.edit.publish_confirm_dialog.open_guidelines"
    }

    @Serializable(with = LogCategorySerializer::class)
    class EditPublishConfirmDialogShow(private val recipeId: Long) : RecipeLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.edit.publish_confirm_dialog.show")
            put("recipe_id", recipeId)
        }

        override val logEventName = "recipe.edit.publish_confirm_dialog.show"
    }

    @Serializable(with = LogCategorySerializer::class)
    class EditRemoveIngredient(
        private val recipeId: Long?,
        private val findMethod: FindMethod?,
        private val recipeStatus: RecipeStatus?,
    ) : RecipeLog() {
        /**
         * Writes no contest_id key, unlike the other ingredient and step edits, which all carry
         * it.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.edit.remove_ingredient")
            put("recipe_id", recipeId)
            put("find_method", findMethod?.value)
            put("recipe_status", recipeStatus?.value)
        }

        override val logEventName = "recipe.edit.remove_ingredient"

        enum class RecipeStatus(val value: String) {
            IS_MINE_PRIVATE("is_mine_private"),
            IS_MINE_PUBLIC("is_mine_public")
        }
    }

}
