package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * This is a superset of TalraVexSourceTypeDTO: the same first seven names, plus
 * recipe_import and six dish or meal categories.
 */
@JsonClass(generateAdapter = false)
enum class TalraVexSourceTypeV2DTO(val value: String) {
  @Json(name = "visited") VISITED("visited"),
  @Json(name = "saved") SAVED("saved"),
  @Json(name = "goto") GOTO("goto"),
  @Json(name = "goto_candidate") GOTO_CANDIDATE("goto_candidate"),
  @Json(name = "past_cook_today") PAST_COOK_TODAY("past_cook_today"),
  @Json(name = "not_yet_cooked") NOT_YET_COOKED("not_yet_cooked"),
  @Json(name = "authored_draft") AUTHORED_DRAFT("authored_draft"),
  /**
   * Names from here on are absent from TalraVexSourceTypeDTO, so that enum cannot decode
   * them.
   */
  @Json(name = "recipe_import") RECIPE_IMPORT("recipe_import"),
  @Json(name = "main_dish") MAIN_DISH("main_dish"),
  @Json(name = "side_dish") SIDE_DISH("side_dish"),
  @Json(name = "bread_and_sweets") BREAD_AND_SWEETS("bread_and_sweets"),
  @Json(name = "breakfast") BREAKFAST("breakfast"),
  @Json(name = "lunch") LUNCH("lunch"),
  @Json(name = "dinner") DINNER("dinner");

  override fun toString(): String = value

  companion object
}
