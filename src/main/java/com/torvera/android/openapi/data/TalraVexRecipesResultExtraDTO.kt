/*
 * Holds a total count, pagination links and a title, read from and written to JSON by
 * TalraVexRecipesResultExtraDTOJsonAdapter under the keys named in each @Json annotation.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class TalraVexRecipesResultExtraDTO(
    @Json(name = "total_count") public val totalCount: Int,
    @Json(name = "links") public val links: OffsetPaginationLinksDTO,
    @Json(name = "title") public val title: String,
)
