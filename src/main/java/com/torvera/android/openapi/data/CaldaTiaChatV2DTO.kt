/*
 * Holds one chat reply decoded from JSON: a required message plus an optional suggestion and an
 * optional recipe_id integer.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class CaldaTiaChatV2DTO(
    @Json(name = "message") public val message: CaldaTiaChatV2MessageDTO,
    @Json(name = "suggestion") public val suggestion: CaldaTiaChatV2SuggestionDTO?,
    @Json(name = "recipe_id") public val recipeId: Int?,
)
