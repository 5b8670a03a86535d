/*
 * Models a contest book with a fixed type tag, an integer id, a name and an image, all required.
 * Moshi generates its adapter.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContestBookDTO(
  @Json(name = "type")
  val type: Type,
  @Json(name = "id")
  val id: Int,
  @Json(name = "name")
  val name: String,
  @Json(name = "image")
  val image: ImageDTO
) {
  /**
   * Only contest_book is declared, so any other type string cannot be decoded.
   */
  @JsonClass(generateAdapter = false)
  enum class Type(val `value`: String) {
    @Json(name = "contest_book")
    CONTEST_BOOK("contest_book"),
  }
}
