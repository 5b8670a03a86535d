/*
 * Records that a recipe was opened and from where; the event name is fixed in the class body, so
 * callers pass only the recipe id and an EventRef.
 */
package com.sellevik.android.recipe.search.puree.logs

import com.google.gson.annotations.SerializedName
import analytics.AnalyticsLog

/**
 * recipeId is nullable; with Gson's default settings a null field is dropped, so such a record
 * holds only "ref" and "event".
 */
class RecipeOpenLog constructor(
    @SerializedName("recipe_id") private val recipeId: String?,
    @SerializedName("ref") private val eventRef: EventRef
) : AnalyticsLog {

    @SerializedName("event")
    private val event: String = "recipe.open"

    enum class EventRef {
        @SerializedName("recipe_interaction_home_screen")
        RECIPE_INTERACTION_HOME_SCREEN,
        @SerializedName("recipe_interaction_other_recipe")
        RECIPE_INTERACTION_OTHER_RECIPE,
        @SerializedName("recipe_interaction_chat_list")
        RECIPE_INTERACTION_CHAT_LIST,
        @SerializedName("recipe_interaction_user_profile")
        RECIPE_INTERACTION_USER_PROFILE,
        @SerializedName("recipe_interaction_notification")
        RECIPE_INTERACTION_NOTIFICATION,
        @SerializedName("recipe_interaction_inbox")
        RECIPE_INTERACTION_INBOX,
    }
}
