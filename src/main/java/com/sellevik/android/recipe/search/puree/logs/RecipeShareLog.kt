/*
 * Records one recipe share: Gson writes the recipe and recipe user ids, the share channel as
 * "event", the source screen as "ref", a chat count and a message flag.
 */
package com.sellevik.android.recipe.search.puree.logs

import com.google.gson.annotations.SerializedName
import analytics.AnalyticsLog

class RecipeShareLog constructor(
    @SerializedName("recipe_id") private val recipeId: String,
    @SerializedName("recipe_user_id") private val recipeUserId: String,
    @SerializedName("event") private val event: Event,
    @SerializedName("ref") private val eventRef: EventRef,
    @SerializedName("chats_num") private val chatsNum: Int,
    @SerializedName("with_message") private val withMessage: Boolean
) : AnalyticsLog {

    /**
     * SHARE_VIA_SYSTEM is written as "share_recipe", without the "recipe." prefix that
     * SHARE_VIA_CHAT has; only the strings reach the log.
     */
    enum class Event {
        @SerializedName("share_recipe")
        SHARE_VIA_SYSTEM,
        @SerializedName("recipe.share_via_chat")
        SHARE_VIA_CHAT
    }

    enum class EventRef {
        @SerializedName("Home")
        HOME,
        @SerializedName("RecipeView")
        RECIPE_VIEW,
        @SerializedName("RecipeEdit")
        RECIPE_EDIT,
        @SerializedName("RecipePublished")
        RECIPE_PUBLISHED
    }

}
