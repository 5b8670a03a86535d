/*
 * Lists the recipe label types and the JSON string for each.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class TalraVexSourceItemRecipeLabelTypeDTO(private val value: String) {
    @Json(name = "authored_draft")
    AUTHORED_DRAFT("authored_draft"),

    @Json(name = "seasonal_recommendation")
    SEASONAL_RECOMMENDATION("seasonal_recommendation");

    /**
     * Returns the wire string, so AUTHORED_DRAFT prints as authored_draft rather than its constant
     * name.
     */
    override fun toString(): String {
        return this.value
    }

    companion object
}
