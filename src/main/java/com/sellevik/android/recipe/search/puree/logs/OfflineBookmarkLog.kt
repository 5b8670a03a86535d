/*
 * Analytics record for offline bookmark actions on one recipe. Event is sent as
 * bookmark.offline.download, bookmark.offline.remove or bookmark.offline.view, depending on the
 * constant.
 */
package com.sellevik.android.recipe.search.puree.logs

import com.google.gson.annotations.SerializedName
import analytics.AnalyticsLog

class OfflineBookmarkLog(
        @SerializedName("recipe_id")
        private val recipeId: String,
        @SerializedName("event")
        private val event: Event) : AnalyticsLog {
    enum class Event {
        @SerializedName("bookmark.offline.download")
        DOWNLOAD,
        @SerializedName("bookmark.offline.remove")
        REMOVE,
        @SerializedName("bookmark.offline.view")
        VIEW
    }
}
