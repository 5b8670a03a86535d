/*
 * Describes a cookbook-editing field change as a Gson-serializable analytics record, pairing the
 * caller-supplied via, keyword and optional cookbook id with fixed event and ref strings.
 */
package com.torvera.android.analyticscontract.puree.logs

import com.torvera.android.entity.Via
import analytics.AnalyticsLog
import com.google.gson.annotations.SerializedName

data class CookbookEditAddLog(
    @SerializedName("via")
    private val via: Via?,
    @SerializedName("keyword")
    private val keyword: Keyword,
    @SerializedName("cookbook_id")
    private val cookbookId: String? = null
) : AnalyticsLog {

    /**
     * Gson writes each constant under its annotated lowercase name, so COVER_PHOTO appears as
     * cover_photo.
     */
    enum class Keyword {
        @SerializedName("cover_photo")
        COVER_PHOTO,

        @SerializedName("title")
        TITLE,

        @SerializedName("description")
        DESCRIPTION,

        @SerializedName("public")
        PUBLIC,

        @SerializedName("private")
        PRIVATE
    }

    @SerializedName("event")
    private val event: String = "cookbook.edit.add"

    @SerializedName("ref")
    private val ref: String = "cookbook_create_page"
}
