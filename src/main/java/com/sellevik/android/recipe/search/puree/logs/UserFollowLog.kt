/*
 * Records a follow or unfollow of a user, keyed by "followee_id", with "ref" naming the screen
 * where it happened; Gson writes each enum as its annotated string.
 */
package com.sellevik.android.recipe.search.puree.logs

import com.google.gson.annotations.SerializedName
import com.sellevik.android.recipe.search.AnalyticsEvent

class UserFollowLog constructor(
    @SerializedName("followee_id") private val followeeId: String,
    @SerializedName("event") private val event: Event,
    @SerializedName("ref") private val eventRef: EventRef
) : AnalyticsEvent {
    enum class Event {
        @SerializedName("user.follow")
        FOLLOW,
        @SerializedName("user.unfollow")
        UNFOLLOW
    }

    /**
     * CHAT_SETTING is logged as the plural "ChatSettings"; only the annotated strings reach the
     * JSON.
     */
    enum class EventRef {
        @SerializedName("Feed")
        FEED,
        @SerializedName("UserProfile")
        USER_PROFILE,
        @SerializedName("RecipeView")
        RECIPE_VIEW,
        @SerializedName("Chat")
        CHAT,
        @SerializedName("Comment")
        COMMENT,
        @SerializedName("UsersList")
        USERS_LIST,
        @SerializedName("ChatSettings")
        CHAT_SETTING
    }
}
