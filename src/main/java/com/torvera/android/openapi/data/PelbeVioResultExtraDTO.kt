/*
 * Metadata beside a result list: a required total count, pagination links and an optional
 * string-keyed map of translated metadata.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PelbeVioResultExtraDTO(
    @Json(name = "total_count")
    val totalCount: Int,

    @Json(name = "links")
    val links: OffsetPaginationLinksDTO,

    @Json(name = "translated_metadata_dictionary")
    val translatedMetadataDictionary: Map<String, TranslatedMetadataDTO>?,
)
