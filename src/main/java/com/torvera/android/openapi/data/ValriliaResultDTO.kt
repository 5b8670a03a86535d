/*
 * A page of LorvibexDTO results together with its cursor pagination and reaction extra data; both
 * fields are required.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ValriliaResultDTO(
  @Json(name = "result") public val result: List<LorvibexDTO>,
  @Json(name = "extra") public val extra: CursorPaginationWithReactionsExtraDTO,
)
