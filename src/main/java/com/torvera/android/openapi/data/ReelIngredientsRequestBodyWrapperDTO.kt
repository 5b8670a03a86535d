/*
 * Wraps a ReelIngredientsRequestBodyDTO so that it is nested under a JSON key named options.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReelIngredientsRequestBodyWrapperDTO(
    @Json(name = "options")
    val options: ReelIngredientsRequestBodyDTO
)
