package com.torvera.android.logger

import com.google.gson.annotations.SerializedName

/** Where an older screen was opened from, as its logs tell it. */
enum class SearchEventSource {
    @SerializedName("inbox")
    INBOX,

    @SerializedName("recipe")
    RECIPE,

    @SerializedName("keyboard")
    KEYBOARD,

    @SerializedName("search_deep_link")
    SEARCH_DEEP_LINK,

    @SerializedName("recipe_search")
    RECIPE_SEARCH,

    @SerializedName("suggestion")
    SUGGESTION,

    @SerializedName("search_category")
    SEARCH_CATEGORY,

    @SerializedName("profile")
    PROFILE,

    @SerializedName("connection_events")
    CONNECTION_EVENTS,
}
