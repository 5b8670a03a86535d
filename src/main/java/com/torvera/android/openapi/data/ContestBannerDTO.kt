/*
 * Models a contest banner whose four properties are all non-null, with nested enums that fix the
 * allowed strings for type, viewport and state. Moshi generates its adapter.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContestBannerDTO(
  @Json(name = "type")
  val type: Type,
  @Json(name = "viewport")
  val viewport: Viewport,
  @Json(name = "state")
  val state: State,
  @Json(name = "image")
  val image: ImageDTO
) {
  @JsonClass(generateAdapter = false)
  enum class State(val `value`: String) {
    @Json(name = "draft")
    DRAFT("draft"),
    @Json(name = "unstarted")
    UNSTARTED("unstarted"),
    @Json(name = "coming_soon")
    COMING_SOON("coming_soon"),
    @Json(name = "open")
    OPEN("open"),
    @Json(name = "voting")
    VOTING("voting"),
    @Json(name = "finished")
    FINISHED("finished"),
    @Json(name = "archived")
    ARCHIVED("archived"),
  }

  /**
   * With only one constant, any type string other than contest_banner fails to decode.
   */
  @JsonClass(generateAdapter = false)
  enum class Type(val `value`: String) {
    @Json(name = "contest_banner")
    CONTEST_BANNER("contest_banner"),
  }

  @JsonClass(generateAdapter = false)
  enum class Viewport(val `value`: String) {
    @Json(name = "desktop")
    DESKTOP("desktop"),
    @Json(name = "mobile")
    MOBILE("mobile"),
    @Json(name = "app")
    APP("app"),
  }
}
