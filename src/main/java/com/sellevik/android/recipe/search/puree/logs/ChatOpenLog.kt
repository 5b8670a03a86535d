/*
 * Analytics record for opening a chat. Gson writes chat_id and an event whose SerializedName tells
 * which screen or path opened the chat.
 */
package com.sellevik.android.recipe.search.puree.logs

import com.google.gson.annotations.SerializedName
import analytics.AnalyticsLog

class ChatOpenLog(
    @SerializedName("chat_id")
    private val chatId: String,
    @SerializedName("event")
    private val event: Event
) : AnalyticsLog {
    /**
     * Each constant is written as its SerializedName value, not its Kotlin name; for example
     * FROM_INBOX is sent as chat.open_via_inbox, so renaming a constant leaves the output
     * unchanged.
     */
    enum class Event {
        @SerializedName("chat.open_via_profile")
        FROM_PROFILE,
        @SerializedName("chat.open_via_recipe_sending")
        FROM_RECIPE_SENDING,
        @SerializedName("chat.open_via_cooking_photo_sending")
        FROM_COOKING_PHOTO_SENDING,
        @SerializedName("chat.open_via_list")
        FROM_LIST,
        @SerializedName("chat.open_via_friends")
        FROM_FRIENDS,
        @SerializedName("chat.open_via_friend_search")
        FROM_FRIEND_SEARCH,
        @SerializedName("chat.open_via_inbox")
        FROM_INBOX,
        @SerializedName("chat.open_via_push_notification")
        FROM_PUSH_NOTIFICATION,
        @SerializedName("chat.open_via_invitation")
        FROM_INVITATION
    }
}
