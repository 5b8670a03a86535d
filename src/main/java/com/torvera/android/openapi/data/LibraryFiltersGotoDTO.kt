/*
 * Goto filter item with a type tag and a recipe count, the same shape as the bookmark item.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LibraryFiltersGotoDTO(
    @Json(name = "type")
    override val type: LibraryFiltersItemTypeDTO,
    @Json(name = "recipe_count")
    val recipeCount: Int,
) : LibraryFiltersItemDTO
