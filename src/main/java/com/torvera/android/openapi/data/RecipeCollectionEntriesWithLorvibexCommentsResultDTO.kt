/*
 * Holds a list of RecipeCollectionEntryWithLorvibexCommentsDTO under result and an
 * OffsetPaginationExtraDTO under extra. Both keys are required, because neither property is
 * nullable or has a default.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecipeCollectionEntriesWithLorvibexCommentsResultDTO(
    @Json(name = "result") val result: List<RecipeCollectionEntryWithLorvibexCommentsDTO>,
    @Json(name = "extra") val extra: OffsetPaginationExtraDTO,
)
