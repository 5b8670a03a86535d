/*
 * Describes a search guide entry: a type tag, a required color and suggestion type, and an
 * optional keyword, suggestion and image. Type has one constant, read from the JSON string
 * search/search_guide.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchGuideDTO(
    @Json(name = "type") val type: Type,
    @Json(name = "keyword") val keyword: String?,
    @Json(name = "color") val color: String,
    @Json(name = "suggestion") val suggestion: String?,
    @Json(name = "image") val image: ImageDTO?,
    @Json(name = "suggestion_type") val suggestionType: String
) {
  @JsonClass(generateAdapter = false)
  enum class Type(private val value: String) {
    @Json(name = "search/search_guide")
    SEARCH_SLASH_SEARCH_GUIDE("search/search_guide")
  }
}
