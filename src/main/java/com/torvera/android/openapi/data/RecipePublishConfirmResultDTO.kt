/*
 * Holds a single required nested object, read from the JSON key result.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RecipePublishConfirmResultDTO(
    @Json(name = "result")
    val result: RecipePublishConfirmResultResultDTO,
)
