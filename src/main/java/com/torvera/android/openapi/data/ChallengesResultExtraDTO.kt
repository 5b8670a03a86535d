/*
 * Holds counts, a total and links under the JSON keys named in each annotation.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ChallengesResultExtraDTO(
  @Json(name = "counts") public val counts: ChallengesResultExtraCountsDTO,
  @Json(name = "total_count") public val totalCount: Int,
  @Json(name = "links") public val links: LinkDTO
)
