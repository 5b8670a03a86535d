/*
 * Holds one bookmark together with nudge-following metadata, and its adapter requires both the
 * result and extra keys.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookmarkWithNudgeMetadataResultDTO(
    @Json(name = "result")
    val result: BookmarkDTO,
    @Json(name = "extra")
    val extra: NudgeFollowingExtraMetadataDTO
)
