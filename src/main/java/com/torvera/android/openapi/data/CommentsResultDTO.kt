/*
 * Holds one page of comments together with its required extra data, and Moshi generates its
 * adapter.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentsResultDTO(
  @Json(name = "result")
  val result: List<CommentDTO>,
  @Json(name = "extra")
  val extra: CursorPaginationWithReactionsAndCommentCountsExtraDTO
)
