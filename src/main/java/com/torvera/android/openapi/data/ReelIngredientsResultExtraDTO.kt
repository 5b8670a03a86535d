/*
 * Wraps the list of bookmarked recipe ids that is read from the "extra" key of ingredient results.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReelIngredientsResultExtraDTO(
    @Json(name = "bookmarked_recipe_ids")
    val bookmarkedRecipeIds: List<Int>,
)
