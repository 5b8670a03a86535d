package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both keys are required and non-null. An empty "result" array is accepted.
 */
@JsonClass(generateAdapter = true)
data class UsersResultDTO(
    @Json(name = "result")
    val result: List<UserDTO>,
    @Json(name = "extra")
    val extra: OffsetPaginationExtraDTO
)
