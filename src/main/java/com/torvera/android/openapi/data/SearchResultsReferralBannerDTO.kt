/*
 * Search result item carrying only its type; @JsonClass asks Moshi for a dedicated adapter.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class SearchResultsReferralBannerDTO(
  @Json(name = "type")
  public override val type: SearchResultsItemTypeDTO
) : SearchResultsItemDTO
