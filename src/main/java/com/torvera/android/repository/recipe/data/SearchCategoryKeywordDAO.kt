/*
 * Holds a search category keyword read from JSON; when absent, name defaults to empty and
 * isSelected to true.
 */
package com.torvera.android.repository.recipe.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchCategoryKeywordDAO(
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String = "",
    @Json(name = "isSelected") val isSelected: Boolean = true
)
