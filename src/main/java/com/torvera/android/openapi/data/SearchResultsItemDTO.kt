package com.torvera.android.openapi.data

import com.squareup.moshi.Json

/**
 * Common interface of the search result item DTOs, each identified by its [type].
 */
interface SearchResultsItemDTO {
    /**
     * Every implementing DTO carries this discriminator under the JSON name "type".
     */
    @Json(name = "type")
    val type: SearchResultsItemTypeDTO
}
