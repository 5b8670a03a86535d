/*
 * Holds a total count, pagination links, a string-to-string map of visit dates and two recipe id
 * lists. Moshi reads and writes it under snake_case JSON names.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class VisitedRecipesExtraDTO(@Json(name = "total_count") val totalCount: Int, @Json(name = "links") val links: OffsetPaginationLinksDTO, @Json(name = "visited_at_dates") val visitedAtDates: Map<String, String>, @Json(name = "bookmarked_recipe_ids") val bookmarkedRecipeIds: List<Int>, @Json(name = "goto_recipe_ids") val gotoRecipeIds: List<Int>)
