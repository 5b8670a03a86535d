/*
 * Holds one import record whose JSON keys come from the @Json names, with state restricted to four
 * known values; it fills the type property of InboxItemExtraDTO.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class InboxItemRecipeImportDTO(
  @Json(name = "type")
  override val type: String,
  @Json(name = "id")
  public val id: Int,
  @Json(name = "source_type")
  public val sourceType: String,
  @Json(name = "state")
  public val state: State,
  @Json(name = "created_at")
  public val createdAt: String,
  @Json(name = "updated_at")
  public val updatedAt: String,
) : InboxItemExtraDTO {
  @JsonClass(generateAdapter = false)
  public enum class State(
    private val `value`: String,
  ) {
    @Json(name = "pending_upload")
    PENDING_UPLOAD("pending_upload"),
    @Json(name = "processing")
    PROCESSING("processing"),
    @Json(name = "completed")
    COMPLETED("completed"),
    @Json(name = "failed")
    FAILED("failed"),
  }
}
