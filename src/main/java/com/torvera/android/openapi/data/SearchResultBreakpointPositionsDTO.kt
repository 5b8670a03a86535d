/*
 * Holds three optional integer lists that a Moshi-generated adapter reads from or writes to JSON
 * under snake_case keys.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchResultBreakpointPositionsDTO(
    @param:Json(name = "bookmarks") val bookmarks: List<Int>? = null,
    @param:Json(name = "premium_teaser") val premiumTeaser: List<Int>? = null,
    @param:Json(name = "visual_guides") val visualGuides: List<Int>? = null,
)
