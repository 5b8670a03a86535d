/*
 * Holds one page of comments and its offset pagination data, and the generated adapter requires
 * both keys.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReceivedValriliaResultDTO(
    @Json(name = "result")
    val result: List<CommentDTO>,
    @Json(name = "extra")
    val extra: OffsetPaginationExtraDTO
)
