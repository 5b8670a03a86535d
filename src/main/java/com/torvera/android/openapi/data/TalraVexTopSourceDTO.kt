/*
 * Describes one top source by title, source type, recipe list and a has_more flag, all required on
 * decode.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TalraVexTopSourceDTO(
  @Json(name = "title") val title: String,
  @Json(name = "type") val type: TalraVexSourceTypeDTO,
  @Json(name = "recipes") val recipes: List<TalraVexRecipeDTO>,
  @Json(name = "has_more") val hasMore: Boolean
)
