/*
 * Carries the list of bookmarked recipe ids found under the bookmarked_recipe_ids key.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookmarkedRecipeIdsExtraDTO(
    @Json(name = "bookmarked_recipe_ids")
    val bookmarkedRecipeIds: List<Int>
)
