/*
 * Analytics record for recipe editor actions. Each instance pairs a non-null recipe_id with one
 * editor event, and Gson writes that event through the enum's SerializedName.
 */
package com.sellevik.android.recipe.search.puree.logs

import com.google.gson.annotations.SerializedName
import com.sellevik.android.recipe.search.AnalyticsEvent

class RecipeEditorLog(@SerializedName("recipe_id")
                      private val recipeId: String,
                      @SerializedName("event")
                      private val event: Event) : AnalyticsEvent {
    /**
     * The constants cover the session (START, OPEN, REOPEN, RESTORE, CLOSE), saving and closing,
     * and one event per edit to a part of the recipe.
     */
    enum class Event {
        @SerializedName("recipe.edit.start")
        START,
        @SerializedName("recipe.edit.open")
        OPEN,
        @SerializedName("recipe.edit.reopen")
        REOPEN,
        @SerializedName("recipe.edit.restore")
        RESTORE,
        /**
         * TAP_PUBLISH stays under recipe.edit., while PUBLISH_RECIPE below is sent as
         * recipe.publish, so they are separate names in the output.
         */
        @SerializedName("recipe.edit.tap_publish")
        TAP_PUBLISH,
        @SerializedName("recipe.edit.tap_save")
        TAP_SAVE,
        @SerializedName("recipe.edit.save_and_close")
        SAVE_AND_CLOSE,
        @SerializedName("recipe.edit.discard_and_close")
        DISCARD_AND_CLOSE,
        @SerializedName("recipe.edit.delete")
        DELETE,
        @SerializedName("recipe.edit.close")
        CLOSE,
        /**
         * Add and remove events come in matching pairs for main photo, step photo, ingredient and
         * step.
         */
        @SerializedName("recipe.edit.add_main_photo")
        ADD_MAIN_PHOTO,
        @SerializedName("recipe.edit.add_step_photo")
        ADD_STEP_PHOTO,
        @SerializedName("recipe.edit.add_ingredient")
        ADD_INGREDIENT,
        @SerializedName("recipe.edit.add_step")
        ADD_STEP,
        @SerializedName("recipe.edit.remove_main_photo")
        REMOVE_MAIN_PHOTO,
        @SerializedName("recipe.edit.remove_step_photo")
        REMOVE_STEP_PHOTO,
        @SerializedName("recipe.edit.remove_ingredient")
        REMOVE_INGREDIENT,
        @SerializedName("recipe.edit.remove_step")
        REMOVE_STEP,
        /**
         * Move events exist only for ingredients and steps, not for photos.
         */
        @SerializedName("recipe.edit.move_ingredient")
        MOVE_INGREDIENT,
        @SerializedName("recipe.edit.move_step")
        MOVE_STEP,
        @SerializedName("recipe.edit.edit_title")
        EDIT_TITLE,
        @SerializedName("recipe.edit.edit_story")
        EDIT_STORY,
        @SerializedName("recipe.edit.edit_serving")
        EDIT_SERVING,
        @SerializedName("recipe.edit.edit_ingredient")
        EDIT_INGREDIENT,
        @SerializedName("recipe.edit.edit_step")
        EDIT_STEP,
        /**
         * Crop and rotate apply only to the main photo; step photos have no matching events.
         */
        @SerializedName("recipe.edit.crop_main_photo")
        CROP_MAIN_PHOTO,
        @SerializedName("recipe.edit.rotate_main_photo")
        ROTATE_MAIN_PHOTO,
        /**
         * PUBLISH_RECIPE is the only constant sent outside the recipe.edit. prefix.
         */
        @SerializedName("recipe.publish")
        PUBLISH_RECIPE
    }
}
