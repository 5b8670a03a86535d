/*
 * Records a share-dialog action on a recipe, either opening the dialog or tapping start chat; Gson
 * writes "recipe_id" and the event's annotated string.
 */
package com.sellevik.android.recipe.search.puree.logs

import com.google.gson.annotations.SerializedName
import analytics.AnalyticsLog

class RecipeShareDialogLog constructor(
    @SerializedName("recipe_id") private val recipeId: String,
    @SerializedName("event") private val event: Event
) : AnalyticsLog {
    enum class Event {
        @SerializedName("share_dialog.tap_start_chat")
        SHARE_DIALOG_START_CHAT,
        @SerializedName("share_dialog.open")
        SHARE_DIALOG_OPEN
    }
}
