/*
 * Holds a mention as JSON: a type, an integer id and a torvera_id string, all required.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class MentionDTO(
  @Json(name = "type")
  public val type: Type,
  @Json(name = "id")
  public val id: Int,
  @Json(name = "torvera_id")
  public val torveraId: String,
) {
  @JsonClass(generateAdapter = false)
  public enum class Type(
    public val `value`: String,
  ) {
    @Json(name = "mention")
    MENTION("mention"),
  }
}
