package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param result The blocked users' information.
 * @param extra Metadata about the result.
 */
@JsonClass(generateAdapter = true)
data class MeBlockedUsersResultDTO(
  @Json(name = "result") val result: List<UserThumbnailDTO>,
  @Json(name = "extra") val extra: OffsetPaginationExtraDTO,
)
