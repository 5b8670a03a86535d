/*
 * Describes a reference creation event as a Gson-serialised log with the fixed event name
 * "reference.create" and a required ref taken from the nested enum.
 */
package com.torvera.android.analyticscontract.puree.logs.recipe.linking

import com.torvera.android.entity.Via
import com.google.gson.annotations.SerializedName
import analytics.AnalyticsLog
/**
 * ref is the only required argument; every other field defaults to null.
 */
data class ReferenceCreateLog(
    @SerializedName("resource_id") private val resourceId: String? = null,
    @SerializedName("recipe_id") private val recipeId: String? = null,
    @SerializedName("tip_id") private val tipId: Long? = null,
    @SerializedName("via") private val via: Via? = null,
    @SerializedName("ref") private val ref: EventRef
) : AnalyticsLog {

    /**
     * Each constant is sent as its annotation value, so RECIPE_PREVIEW becomes "recipe_preview".
     */
    enum class EventRef {
        @SerializedName("recipe_editor") RECIPE_EDITOR,
        @SerializedName("tip_preview") TIP_PREVIEW,
        @SerializedName("recipe_preview") RECIPE_PREVIEW
    }

    @SerializedName("event")
    private val event = "reference.create"
}
