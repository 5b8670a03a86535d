/*
 * Bookmark filter item carrying its type tag and recipe count; both are non-null Kotlin
 * properties.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LibraryFiltersBookmarkDTO(
    @Json(name = "type")
    override val type: LibraryFiltersItemTypeDTO,
    @Json(name = "recipe_count")
    val recipeCount: Int,
) : LibraryFiltersItemDTO
