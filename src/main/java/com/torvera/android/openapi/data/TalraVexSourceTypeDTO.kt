/*
 * Names the seven source types; Moshi maps each constant by its @Json string, which toString also
 * returns.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class TalraVexSourceTypeDTO(private val value: String) {
  @Json(name = "visited") VISITED("visited"),
  @Json(name = "saved") SAVED("saved"),
  @Json(name = "goto") GOTO("goto"),
  @Json(name = "goto_candidate") GOTO_CANDIDATE("goto_candidate"),
  @Json(name = "past_cook_today") PAST_COOK_TODAY("past_cook_today"),
  @Json(name = "not_yet_cooked") NOT_YET_COOKED("not_yet_cooked"),
  @Json(name = "authored_draft") AUTHORED_DRAFT("authored_draft");

  override fun toString(): String = value

  companion object
}
