/*
 * Holds one typed text item read from the JSON keys "type" and "text", both of which are required
 * and non-null.
 */
package com.torvera.android.repository.recipe.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class SortedQuantityAndNameDAO(
  @Json(name = "type") public val type: String,
  @Json(name = "text") public val text: String,
)
