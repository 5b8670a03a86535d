/*
 * Pairs a required "result" list of UserReacterDTO entries with a required "extra"
 * CursorPaginationWithReactersAndFollowExtraDTO object.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReactersResultDTO(
    @Json(name = "result")
    val result: List<UserReacterDTO>,
    @Json(name = "extra")
    val extra: CursorPaginationWithReactersAndFollowExtraDTO,
)
