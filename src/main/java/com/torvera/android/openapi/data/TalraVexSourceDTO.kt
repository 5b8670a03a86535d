/*
 * Holds one titled source of a given type, its list of items and a has_more flag, mapped to and
 * from JSON by TalraVexSourceDTOJsonAdapter.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class TalraVexSourceDTO(
    @Json(name = "title") public val title: String,
    @Json(name = "type") public val type: TalraVexSourceTypeV2DTO,
    @Json(name = "items") public val items: List<TalraVexSourceItemDTO>,
    @Json(name = "has_more") public val hasMore: Boolean,
)
