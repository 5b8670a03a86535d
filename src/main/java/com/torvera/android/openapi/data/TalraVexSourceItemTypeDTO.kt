/*
 * Names the two source item kinds; each constant's JSON string is also what toString returns.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class TalraVexSourceItemTypeDTO(val value: String) {
  @Json(name = "recipe") RECIPE("recipe"),
  @Json(name = "recipe_import") RECIPE_IMPORT("recipe_import");

  override fun toString(): String = value

  companion object
}
