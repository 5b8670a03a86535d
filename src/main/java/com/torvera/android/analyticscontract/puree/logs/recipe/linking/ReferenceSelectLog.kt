/*
 * Records a reference selection event in which the optional via is the only value a caller sets,
 * while event and ref are fixed for every instance.
 */
package com.torvera.android.analyticscontract.puree.logs.recipe.linking

import com.torvera.android.entity.Via
import com.google.gson.annotations.SerializedName
import analytics.AnalyticsLog
data class ReferenceSelectLog(
    @SerializedName("via") private val via: Via? = null
) : AnalyticsLog {
    @SerializedName("event")
    private val event = "reference.select"

    /**
     * Fixed to "recipe_editor"; callers cannot supply a different ref.
     */
    @SerializedName("ref")
    private val ref: String = "recipe_editor"
}
