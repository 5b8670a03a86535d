/*
 * Carries one JSON object with a total count, links and a list of bookmarked recipe ids, all of
 * them required.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecipesWithBookmarkedRecipeIdsResultExtraDTO(
    @Json(name = "total_count")
    val totalCount: Int,
    @Json(name = "links")
    val links: LinkDTO,
    @Json(name = "bookmarked_recipe_ids")
    val bookmarkedRecipeIds: List<Int>
)
