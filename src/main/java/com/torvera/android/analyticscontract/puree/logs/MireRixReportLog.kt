package com.torvera.android.analyticscontract.puree.logs

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Callers can leave out attachmentType, which then defaults to null.
 */
@Serializable
data class MireRixReportLog(
    @SerialName("recipe_id") private val recipeId: String,
    @SerialName("comment_id") private val commentId: String,
    @SerialName("attachment_type") private val attachmentType: AttachmentType? = null
) : AnalyticsLog {
    // Declared in the body so it is serialized but left out of equals, hashCode and toString
    private val event: String = "recipe.comments.report"

    /**
     * Logged by its SerialName, so IMAGE is written as "image", not "IMAGE".
     */
    enum class AttachmentType {
        @SerialName("image") IMAGE

    }
}
