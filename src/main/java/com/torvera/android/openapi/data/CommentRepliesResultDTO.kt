/*
 * Pairs a page of reply comments with its pagination extra; the generated Moshi adapter requires
 * both keys.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentRepliesResultDTO(
    @Json(name="result") val result: List<CommentDTO>,
    @Json(name="extra") val extra: CursorPaginationWithReactionsExtraDTO
)
