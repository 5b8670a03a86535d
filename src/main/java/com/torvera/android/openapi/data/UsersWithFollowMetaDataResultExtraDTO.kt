/*
 * Holds the "extra" block of a user listing: a total count, separate follower and followee id
 * lists, and a LinkDTO.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UsersWithFollowMetaDataResultExtraDTO(
    @Json(name = "total_count")
    val totalCount: Int,
    @Json(name = "follower_user_ids")
    val followerUserIds: List<Int>,
    @Json(name = "followee_user_ids")
    val followeeUserIds: List<Int>,
    @Json(name = "links")
    val links: LinkDTO
)
