package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only popularLorvibexPreviews has a default, so its key may be absent; the other nullable fields
 * still become null when their keys are absent.
 */
@JsonClass(generateAdapter = true)
data class OffsetPaginationWithRecipeSearchExtraDTO(
  @Json(name="total_count") val totalCount: Int,
  @Json(name="links") val links: OffsetPaginationLinksDTO,
  @Json(name="spelling_suggestions") val spellingSuggestions: List<String>,
  @Json(name="common_ingredients") val commonIngredients: List<String>,
  @Json(name="query_type") val queryType: String?,
  @Json(name="bookmarked_recipe_ids") val bookmarkedRecipeIds: List<Int>?,
  @Json(name="popular_recipe") val popularRecipe: RecipeDTO?,
  @Json(name="popular_recipe_subtitle") val popularRecipeSubtitle: String?,
  @Json(name="popular_lorvibex_previews") val popularLorvibexPreviews: List<PopularSearchRecipeWithValriliaDTO>? = null
)
