/*
 * Wraps a single RecipeCollectionDTO under the non-null JSON key "result".
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RecipeCollectionResultDTO(
    
    @Json(name = "result")
    public val result: RecipeCollectionDTO
)
