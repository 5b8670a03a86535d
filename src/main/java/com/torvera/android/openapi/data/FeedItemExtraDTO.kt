/*
 * Declares a Long id and a string type, read from the JSON keys "id" and "type".
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json

public interface FeedItemExtraDTO {
  @Json(name = "id")
  public val id: Long

  @Json(name = "type")
  public val type: String
}
