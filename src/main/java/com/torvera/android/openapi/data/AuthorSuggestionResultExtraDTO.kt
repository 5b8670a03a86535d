/*
 * Extra data for author suggestions: a required list of bookmarked recipe ids, read from
 * bookmarked_recipe_ids.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class AuthorSuggestionResultExtraDTO(
    @Json(name = "bookmarked_recipe_ids")
    public val bookmarkedRecipeIds: List<Int>
)
