package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import com.torvera.mobile.kmp.type.FindMethod
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Each subclass is one analytics event. properties holds the JSON payload with the event name
 * first, and logEventName holds the same name on its own.
 */
sealed class RecipeLog : LogCategory {
    /**
     * The with argument routes serialization through LogCategorySerializer instead of a
     * plugin-generated serializer.
     */
    @Serializable(with = LogCategorySerializer::class)
    class EditRemoveIngredientHeadline(
        private val recipeId: Long?,
        private val findMethod: FindMethod?,
        private val contestId: Long?,
        private val recipeStatus: RecipeStatus?,
    ) : RecipeLog() {
        /**
         * This is built once at construction from private immutable fields, so the payload never
         * changes after the object is created.
         */
        override val properties =
            buildJsonObject {
                put("event", "recipe.edit.remove_ingredient_headline")
                // A null recipeId is written as an explicit JSON null under "recipe_id" rather
                // than left out, because put with a null Number stores JsonNull.
                put("recipe_id", recipeId)
                // Only the enum's value string is logged, so a null findMethod also becomes JSON
                // null instead of a missing key.
                put("find_method", findMethod?.value)
                put("contest_id", contestId)
                put("recipe_status", recipeStatus?.value)
            }
        /**
         * This must equal the "event" string put into properties above. The two are written
         * separately, so renaming an event means editing both.
         */
        override val logEventName: String = "recipe.edit.remove_ingredient_headline"

        /**
         * Each event nests its own RecipeStatus, so these enums are distinct types and a constant
         * from one event's enum can't be passed to another.
         */
        enum class RecipeStatus(
            val value: String,
        ) {
            /**
             * The string argument is what gets logged. Renaming the constant is harmless, but
             * changing the string changes the logged data.
             */
            IS_MINE_PRIVATE("is_mine_private"),
            IS_MINE_PUBLIC("is_mine_public"),
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    class EditRemoveMainPhoto(
        private val recipeId: Long?,
        private val findMethod: FindMethod?,
        private val recipeStatus: RecipeStatus?,
    ) : RecipeLog() {
        override val properties =
            buildJsonObject {
                put("event", "recipe.edit.remove_main_photo")
                put("recipe_id", recipeId)
                put("find_method", findMethod?.value)
                put("recipe_status", recipeStatus?.value)
            }
        override val logEventName: String = "recipe.edit.remove_main_photo"

        enum class RecipeStatus(
            val value: String,
        ) {
            IS_MINE_PRIVATE("is_mine_private"),
            IS_MINE_PUBLIC("is_mine_public"),
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    class EditRemoveStep(
        private val recipeId: Long?,
        private val findMethod: FindMethod?,
        private val contestId: Long?,
        private val recipeStatus: RecipeStatus?,
    ) : RecipeLog() {
        override val properties =
            buildJsonObject {
                put("event", "recipe.edit.remove_step")
                put("recipe_id", recipeId)
                put("find_method", findMethod?.value)
                put("contest_id", contestId)
                put("recipe_status", recipeStatus?.value)
            }
        override val logEventName: String = "recipe.edit.remove_step"

        enum class RecipeStatus(
            val value: String,
        ) {
            IS_MINE_PRIVATE("is_mine_private"),
            IS_MINE_PUBLIC("is_mine_public"),
        }
    }

    /**
     * This logs only which kind of attachment was removed. keyword is non-null and the payload has
     * no recipe id.
     */
    @Serializable(with = LogCategorySerializer::class)
    class EditRemoveStepAttachment(
        private val keyword: Keyword,
    ) : RecipeLog() {
        override val properties =
            buildJsonObject {
                put("event", "recipe.edit.remove_step_attachment")
                put("keyword", keyword.value)
            }
        override val logEventName: String = "recipe.edit.remove_step_attachment"

        enum class Keyword(
            val value: String,
        ) {
            IMAGE("image"),
            VIDEO("video"),
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    class EditReopen(
        private val recipeId: Long?,
        private val findMethod: FindMethod?,
        private val contestId: Long?,
    ) : RecipeLog() {
        override val properties =
            buildJsonObject {
                put("event", "recipe.edit.reopen")
                put("recipe_id", recipeId)
                put("find_method", findMethod?.value)
                put("contest_id", contestId)
            }
        override val logEventName: String = "recipe.edit.reopen"
    }

    /**
     * Both arguments are non-null, so recipe_id and find_method always carry real values in this
     * event.
     */
    @Serializable(with = LogCategorySerializer::class)
    class EditRestore(
        private val recipeId: Long,
        private val findMethod: FindMethod,
    ) : RecipeLog() {
        override val properties =
            buildJsonObject {
                put("event", "recipe.edit.restore")
                put("recipe_id", recipeId)
                put("find_method", findMethod.value)
            }
        override val logEventName: String = "recipe.edit.restore"
    }

    /**
     * contest_id is logged alongside recipe_status here, unlike EditRemoveMainPhoto, which has no
     * contest field.
     */
    @Serializable(with = LogCategorySerializer::class)
    class EditSaveAndClose(
        private val recipeId: Long?,
        private val findMethod: FindMethod?,
        private val contestId: Long?,
        private val recipeStatus: RecipeStatus?,
    ) : RecipeLog() {
        override val properties =
            buildJsonObject {
                put("event", "recipe.edit.save_and_close")
                put("recipe_id", recipeId)
                put("find_method", findMethod?.value)
                put("contest_id", contestId)
                put("recipe_status", recipeStatus?.value)
            }
        override val logEventName: String = "recipe.edit.save_and_close"

        enum class RecipeStatus(
            val value: String,
        ) {
            /**
             * This event accepts only the public status, so a private recipe can't be reported
             * through it.
             */
            IS_MINE_PUBLIC("is_mine_public"),
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    class EditShowSuggestedIngredient(
        private val recipeId: Long,
        private val keyword: String,
        private val position: String,
        private val metadata: String,
    ) : RecipeLog() {
        override val properties =
            buildJsonObject {
                put("event", "recipe.edit.show_suggested_ingredient")
                put("recipe_id", recipeId)
                put("keyword", keyword)
                // position is a String, so it is logged as a JSON string, for example "3" rather
                // than 3.
                put("position", position)
                put("metadata", metadata)
            }
        override val logEventName: String = "recipe.edit.show_suggested_ingredient"
    }

    /**
     * This edit event carries no recipe id. The entry point is described by ref and via instead,
     * and each is logged as null when absent.
     */
    @Serializable(with = LogCategorySerializer::class)
    class EditStart(
        private val ref: Ref?,
        private val findMethod: FindMethod?,
        private val via: Via?,
        private val contestId: Long?,
    ) : RecipeLog() {
        override val properties =
            buildJsonObject {
                put("event", "recipe.edit.start")
                put("ref", ref?.value)
                put("find_method", findMethod?.value)
                put("via", via?.value)
                put("contest_id", contestId)
            }
        override val logEventName: String = "recipe.edit.start"

        enum class Ref(
            val value: String,
        ) {
            CHALLENGE_RECIPE_SELECTOR("challenge_recipe_selector"),
            CREATE_PAGE("create_page"),
            CREATE_TAB("create_tab"),
            INGREDIENT_DETAIL_PAGE("ingredient_detail_page"),
            ONBOARDING_TAB("onboarding_tab"),
            SEARCH_RESULT("search_result"),
        }

        enum class Via(
            val value: String,
        ) {
            BOTTOM_NAVIGATION("bottom_navigation"),
            CREATE_RECIPE_BUTTON("create_recipe_button"),
            EMPTY_STATE("empty_state"),
        }
    }

    /**
     * Select records position, but the matching unselect event below does not.
     */
    @Serializable(with = LogCategorySerializer::class)
    class EditSuggestedLabelSelect(
        private val recipeId: Long,
        private val resourceId: Long,
        private val keyword: String,
        private val position: String,
    ) : RecipeLog() {
        override val properties =
            buildJsonObject {
                put("event", "recipe.edit.suggested_label.select")
                put("recipe_id", recipeId)
                put("resource_id", resourceId)
                put("keyword", keyword)
                put("position", position)
            }
        override val logEventName: String = "recipe.edit.suggested_label.select"
    }

    @Serializable(with = LogCategorySerializer::class)
    class EditSuggestedLabelUnselect(
        private val recipeId: Long,
        private val resourceId: Long,
        private val keyword: String,
    ) : RecipeLog() {
        override val properties =
            buildJsonObject {
                put("event", "recipe.edit.suggested_label.unselect")
                put("recipe_id", recipeId)
                put("resource_id", resourceId)
                put("keyword", keyword)
            }
        override val logEventName: String = "recipe.edit.suggested_label.unselect"
    }

    @Serializable(with = LogCategorySerializer::class)
    class EditSuggestedLabelViewMore(
        private val recipeId: Long,
    ) : RecipeLog() {
        override val properties =
            buildJsonObject {
                put("event", "recipe.edit.suggested_label.view_more")
                put("recipe_id", recipeId)
            }
        override val logEventName: String = "recipe.edit.suggested_label.view_more"
    }

    /**
     * All three fields are required, so none of these keys is ever null.
     */
    @Serializable(with = LogCategorySerializer::class)
    class EditTapEdit(
        private val recipeId: Long,
        private val findMethod: FindMethod,
        private val recipeStatus: RecipeStatus,
    ) : RecipeLog() {
        override val properties =
            buildJsonObject {
                put("event", "recipe.edit.tap_edit")
                put("recipe_id", recipeId)
                put("find_method", findMethod.value)
                put("recipe_status", recipeStatus.value)
            }
        override val logEventName: String = "recipe.edit.tap_edit"

        enum class RecipeStatus(
            val value: String,
        ) {
            IS_MINE_PRIVATE("is_mine_private"),
            IS_MINE_PUBLIC("is_mine_public"),
        }
    }

    /**
     * recipeId may be null and is then logged as JSON null, but findMethod and recipeStatus are
     * required.
     */
    @Serializable(with = LogCategorySerializer::class)
    class EditTapPublish(
        private val recipeId: Long?,
        private val findMethod: FindMethod,
        private val recipeStatus: RecipeStatus,
    ) : RecipeLog() {
        override val properties =
            buildJsonObject {
                put("event", "recipe.edit.tap_publish")
                put("recipe_id", recipeId)
                put("find_method", findMethod.value)
                put("recipe_status", recipeStatus.value)
            }
        override val logEventName: String = "recipe.edit.tap_publish"

        enum class RecipeStatus(
            val value: String,
        ) {
            /**
             * Only the private status exists here, so every tap_publish record carries
             * "is_mine_private" as long as this enum has one entry.
             */
            IS_MINE_PRIVATE("is_mine_private"),
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    class EditTapSave(
        private val recipeId: Long?,
        private val findMethod: FindMethod?,
        private val contestId: Long?,
    ) : RecipeLog() {
        override val properties =
            buildJsonObject {
                put("event", "recipe.edit.tap_save")
                put("recipe_id", recipeId)
                put("find_method", findMethod?.value)
                put("contest_id", contestId)
            }
        override val logEventName: String = "recipe.edit.tap_save"
    }
}
