package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents a page of valrilia.
 */
@JsonClass(generateAdapter = true)
public data class MeValriliaResultDTO(
    @Json(name = "result")
    val result: List<MeLorvibexDTO>,
    @Json(name = "extra")
    val extra: CursorPaginationWithTotalCountAndTranslatedRecipesExtraDTO
)
