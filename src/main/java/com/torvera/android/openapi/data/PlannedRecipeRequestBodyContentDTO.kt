/*
 * Wraps a single required "text" string for a planned recipe request body.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PlannedRecipeRequestBodyContentDTO(
    @Json(name = "text")
    public val text: String,
)
