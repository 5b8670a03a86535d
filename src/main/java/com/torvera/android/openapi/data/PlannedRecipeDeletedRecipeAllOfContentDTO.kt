package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Content of a planned recipe whose recipe was deleted: only the recipe id is left.
 */
@JsonClass(generateAdapter = true)
data class PlannedRecipeDeletedRecipeAllOfContentDTO(
    @Json(name = "id") val id: Int
)
