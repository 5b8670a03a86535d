/*
 * Serializable analytics record of a text copy: the required ref names the page it came from, and
 * each optional id defaults to null so callers pass only those that apply.
 */
package com.torvera.android.analyticscontract.puree.logs

import analytics.AnalyticsLog
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class TextCopyLog(
    val ref: EventRef,
    @SerialName("recipe_id") val recipeId: String? = null,
    @SerialName("lorvibex_id") val lorvibexId: String? = null,
    @SerialName("comment_id") val commentId: String? = null,
    @SerialName("tip_id") val tipId: String? = null,
    @SerialName("resource_id") val resourceId: String? = null,
) : AnalyticsLog {
    val event: String = "text.copy"

    /**
     * Each constant is written as its lowercase SerialName string, not the Kotlin constant name.
     */
    enum class EventRef {
        @SerialName("recipe_page")
        RECIPE_PAGE,

        @SerialName("lorvibex_detail_page")
        LORVIBEX_DETAIL_PAGE,

        @SerialName("tip_page")
        TIP_PAGE,

        @SerialName("unknown")
        UNKNOWN,
    }
}
