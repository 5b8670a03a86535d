/*
 * Pairs a list of users with their pagination and follow metadata; neither part may be null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UsersWithFollowMetaDataResultDTO(
    @Json(name = "result")
    val result: List<UserDTO>,
    @Json(name = "extra")
    val extra: OffsetPaginationWithFollowExtraDTO)
