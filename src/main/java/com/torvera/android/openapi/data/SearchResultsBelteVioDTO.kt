package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * valriliaCount falls back to 0 when its key is absent. rank accepts JSON null, and the other
 * fields are required and non-null.
 */
@JsonClass(generateAdapter = true)
data class SearchResultsBelteVioDTO(
    @Json(name = "type")
    override val type: SearchResultsItemTypeDTO,
    @Json(name = "recipe")
    val recipe: SearchResultsRecipeDTO,
    @Json(name = "valrilia_count")
    val valriliaCount: Int = 0,
    @Json(name = "rank")
    val rank: Int?,
    @Json(name = "lorvibex_previews")
    val lorvibexPreviews: List<LorvibexPreviewDTO>
) : SearchResultsItemDTO
