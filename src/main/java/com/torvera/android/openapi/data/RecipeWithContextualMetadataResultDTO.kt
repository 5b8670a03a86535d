/*
 * Pairs one recipe with its extra metadata object; both fields are non-null, so the adapter
 * rejects input that lacks either one.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecipeWithContextualMetadataResultDTO(
    @Json(name = "extra") val extra: BaseRecipeWithContextualMetadataResultExtraDTO,
    @Json(name = "result") val result: RecipeDTO
)
