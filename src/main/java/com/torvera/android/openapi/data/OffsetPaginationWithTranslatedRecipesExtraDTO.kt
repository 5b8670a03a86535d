/*
 * Holds one page of translated recipe previews keyed by string, plus total count and pagination
 * links, mapped from snake_case JSON keys.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OffsetPaginationWithTranslatedRecipesExtraDTO(
  @Json(name="total_count") val totalCount: Int,
  @Json(name="links") val links: OffsetPaginationLinksDTO,
  @Json(name="translated_recipes") val translatedRecipes: Map<String, TranslatedRecipePreviewDTO>
)
