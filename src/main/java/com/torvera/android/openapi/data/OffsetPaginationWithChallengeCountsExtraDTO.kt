/*
 * Models one page of offset pagination carrying a total count, page links and challenge counts by
 * status, all of them required.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OffsetPaginationWithChallengeCountsExtraDTO(
    @Json(name = "total_count") val totalCount: Int,
    @Json(name = "links") val links: OffsetPaginationLinksDTO,
    @Json(name = "counts") val counts: OffsetPaginationWithChallengeCountsExtraAllOfCountsDTO,
)
