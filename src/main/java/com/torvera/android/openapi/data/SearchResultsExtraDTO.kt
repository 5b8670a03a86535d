/*
 * Holds the metadata that accompanies a search response: a required total count, pagination links
 * and two lists of recipe ids, plus an optional challenge id and two optional string-keyed maps,
 * each bound by Moshi to its snake_case JSON name.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchResultsExtraDTO(
    @Json(name = "total_count") val totalCount: Int,
    @Json(name = "links") val links: OffsetPaginationLinksDTO,
    @Json(name = "bookmarked_recipe_ids") val bookmarkedRecipeIds: List<Int>,
    @Json(name = "goto_recipe_ids") val gotoRecipeIds: List<Int>,
    @Json(name = "challenge_id") val challengeId: Int?,
    @Json(name = "translated_metadata_dictionary") val translatedMetadataDictionary: Map<String, TranslatedMetadataDTO>?,
    @Json(name = "valrilia_dictionary") val valriliaDictionary: Map<String, List<LorvibexThumbnailDTO>>?,
)
