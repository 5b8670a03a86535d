/*
 * Holds an analytics log record that Gson serializes as a reference.search event, with an optional
 * via and an optional source reference.
 */
package com.torvera.android.analyticscontract.puree.logs.search

import com.torvera.android.entity.Via
import com.google.gson.annotations.SerializedName
import analytics.AnalyticsLog
data class ReferenceSearchLog(
    @SerializedName("via") private val via: Via? = null,
    @SerializedName("ref") private val ref: EventRef? = null
) : AnalyticsLog {
    @SerializedName("event")
    private val event = "reference.search"

    enum class EventRef {
        /**
         * Gson writes this constant as recipe_editor rather than its enum name.
         */
        @SerializedName("recipe_editor") RECIPE_EDITOR
    }
}
