/*
 * Holds the extra metadata that comes with an offset-paginated recipe search response, mapped from
 * snake_case JSON keys. Besides the total count and page links, it carries spelling suggestions,
 * common ingredients, bookmarked recipes and their ids, and a popular recipe with its subtitle.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates the adapter. Non-null properties without defaults, such as totalCount, links and
 * the three lists, must be present and non-null, or parsing throws JsonDataException.
 * popularLorvibexPreviews alone has a default, so it becomes null when the key is absent.
 */
@JsonClass(generateAdapter = true)
data class OffsetPaginationWithRecipeSearchMetadataExtraDTO(
    @Json(name = "total_count") val totalCount: Int,
    @Json(name = "links") val links: OffsetPaginationLinksDTO,
    @Json(name = "spelling_suggestions") val spellingSuggestions: List<String>,
    @Json(name = "suggestion_type") val suggestionType: String?,
    @Json(name = "common_ingredients") val commonIngredients: List<String>,
    @Json(name = "query_type") val queryType: String?,
    @Json(name = "bookmarked_recipes") val bookmarkedRecipes: List<RecipeDTO>,
    @Json(name = "bookmarked_recipe_ids") val bookmarkedRecipeIds: List<Int>?,
    @Json(name = "popular_recipe") val popularRecipe: RecipeDTO?,
    @Json(name = "popular_recipe_subtitle") val popularRecipeSubtitle: String?,
    @Json(name = "popular_lorvibex_previews") val popularLorvibexPreviews: List<PopularSearchRecipeWithValriliaDTO>? = null,
)
