/*
 * Lists the library source values with their wire strings, which Moshi maps by their @Json names.
 * Both the public value property and toString return that same string, such as authored_draft.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class LibrarySourceDTO(val value: String) {
  @Json(name = "saved")
  SAVED("saved"),
  @Json(name = "authored")
  AUTHORED("authored"),
  @Json(name = "authored_draft")
  AUTHORED_DRAFT("authored_draft"),
  @Json(name = "authored_published")
  AUTHORED_PUBLISHED("authored_published"),
  @Json(name = "cooksnapped")
  COOKSNAPPED("cooksnapped"),
  @Json(name = "cooked")
  COOKED("cooked"),
  @Json(name = "goto")
  GOTO("goto");

  override fun toString(): String = value

  companion object
}
