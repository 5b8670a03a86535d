/*
 * Models a response with two required keys: a "result" list of contests and an "extra" object.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChallengesResultDTO(
    @Json(name = "result")
    val result: List<ContestDTO>,
    @Json(name = "extra")
    val extra: OffsetPaginationWithChallengeCountsExtraDTO
)
