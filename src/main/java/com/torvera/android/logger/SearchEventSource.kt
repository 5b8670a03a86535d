package com.torvera.android.logger

import com.google.gson.annotations.SerializedName

/** Where an older screen was opened from, as its logs tell it. */
enum class SearchEventSource {
    @SerializedName("inbox")
    INBOX,

    @SerializedName("recipe")
    RECIPE,
}
