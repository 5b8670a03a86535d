/*
 * Holds the single required string stored under the JSON key text.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlannedRecipeTextAllOfContentDTO (

    @Json(name = "text")
    val text: String

)
