/*
 * Lists three item kinds; each constant's @Json name equals its value, and toString returns that
 * value rather than the constant name.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
public enum class OrganizeStatusesItemTypeDTO(
  public val `value`: String,
) {
  @Json(name = "bookmark")
  BOOKMARK("bookmark"),
  @Json(name = "goto")
  GOTO("goto"),
  @Json(name = "bookmark_folder")
  BOOKMARK_FOLDER("bookmark_folder"),
  ;

  public override fun toString(): String = value

  public companion object
}
