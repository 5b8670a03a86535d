package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi serializes this through BookmarkWithLorvibexCommentsResultDTOJsonAdapter, and both keys
 * are required.
 */
@JsonClass(generateAdapter = true)
data class BookmarkWithLorvibexCommentsResultDTO(
    @Json(name = "result")
    val result: List<BookmarkWithLorvibexCommentDTO>,
    @Json(name = "extra")
    val extra: OffsetPaginationWithTranslatedRecipesExtraDTO
)
