/*
 * Pairs one page of library recipes with their extra data: counts, links and viewer flags.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LibraryRecipesResultDTO(
    @Json(name = "result") val result: List<LibraryRecipeDTO>,
    @Json(name = "extra") val extra: LibraryRecipesExtraDTO,
)
