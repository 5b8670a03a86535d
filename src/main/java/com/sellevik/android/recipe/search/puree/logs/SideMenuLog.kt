/*
 * Records a tap on a side-menu entry; recipeId is nullable, and with Gson's default settings a
 * null id is left out, leaving only "event".
 */
package com.sellevik.android.recipe.search.puree.logs

import com.google.gson.annotations.SerializedName
import com.sellevik.android.recipe.search.AnalyticsEvent

class SideMenuLog constructor(
    @SerializedName("recipe_id") private val recipeId: String?,
    @SerializedName("event") private val event: Event
) : AnalyticsEvent {
    enum class Event {
        @SerializedName("menu.recipe.tap")
        RECIPE_TAP,
        @SerializedName("menu.bookmark.tap")
        BOOKMARK_TAP,
        @SerializedName("menu.photo.tap")
        PHOTO_TAP
    }

}
