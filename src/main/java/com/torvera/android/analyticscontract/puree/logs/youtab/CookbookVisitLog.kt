/*
 * Describes one cookbook visit event for Gson serialization; findMethod and metadata must be
 * passed even when null, while via and recipeId default to null.
 */
package com.torvera.android.analyticscontract.puree.logs.youtab

import analytics.AnalyticsLog
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.Via
import com.google.gson.annotations.SerializedName
data class CookbookVisitLog(
    @SerializedName("cookbook_id")
    val cookbookId: String,
    @SerializedName("find_method")
    val findMethod: FindMethod?,
    @SerializedName("via")
    val via: Via? = null,
    @SerializedName("metadata")
    val metadata: String?,
    @SerializedName("recipe_id")
    val recipeId: String? = null
) : AnalyticsLog {
    /**
     * This is the fixed event name serialized with each instance.
     */
    @SerializedName("event")
    private val event = "cookbook.visit"
}
