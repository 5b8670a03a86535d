/*
 * Spelling-suggestion result item with its type, text and suggestion_type, all required and
 * non-null; @JsonClass requests a Moshi adapter.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class SearchResultsSpellingSuggestionDTO(
  @Json(name = "type")
  public override val type: SearchResultsItemTypeDTO,
  @Json(name = "text")
  public val text: String,
  @Json(name = "suggestion_type")
  public val suggestionType: String
) : SearchResultsItemDTO
