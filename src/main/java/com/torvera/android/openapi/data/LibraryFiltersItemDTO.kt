/*
 * Common parent of the filter item DTOs, each exposing its type tag.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json

sealed interface LibraryFiltersItemDTO {

    @Json(name = "type") val type: LibraryFiltersItemTypeDTO
}
