/*
 * Records one user_mention.click analytics event as a Gson-annotated AnalyticsLog. resourceId,
 * ref, userId and torveraId must be non-null, and via is nullable but has to be passed explicitly.
 */
package com.torvera.android.analyticscontract.puree.logs

import com.torvera.android.entity.Via

import com.google.gson.annotations.SerializedName
import analytics.AnalyticsLog
/**
 * Only commentId and recipeId may be omitted; both default to null.
 */
class UserMentionLog constructor(
    @SerializedName("resource_id")
    private val resourceId: String,

    @SerializedName("via")
    private val via: Via?,

    @SerializedName("ref")
    private val ref: UserMentionEventRef,

    @SerializedName("user_id")
    private val userId: String,

    @SerializedName("torvera_id")
    private val torveraId: String,

    @SerializedName("comment_id")
    private val commentId: String? = null,

    @SerializedName("recipe_id")
    private val recipeId: String? = null
) : AnalyticsLog {
    /**
     * Fixed rather than a parameter, so every instance reports user_mention.click.
     */
    @SerializedName("event")
    private val event = "user_mention.click"

    /**
     * Gson writes each constant as its annotated lowercase string under the ref key, so TIP_PAGE
     * is written as tip_page.
     */
    enum class UserMentionEventRef {
        @SerializedName("recipe_page")
        RECIPE_PAGE,

        @SerializedName("lorvibex_post")
        LORVIBEX_POST,

        @SerializedName("tip_page")
        TIP_PAGE,
    }
}
