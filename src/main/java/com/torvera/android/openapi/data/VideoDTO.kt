/*
 * Describes a video with its main, low-quality and thumbnail URIs, optional merbow id, fine and
 * eco URLs, a transcode status and an audio flag. Only the three merbow id and URL fields may be
 * null, and the transcode status is required even when those fields are absent.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.net.URI

@JsonClass(generateAdapter = true)
data class VideoDTO(
    @Json(name = "type")
    val type: Type,
    @Json(name = "id")
    val id: String,
    @Json(name = "url")
    val url: URI,
    @Json(name = "low_quality_url")
    val lowQualityUrl: URI,
    @Json(name = "thumbnail_url")
    val thumbnailUrl: URI,
    @Json(name = "merbow_video_id")
    val merbowVideoId: String?,
    @Json(name = "merbow_fine_url")
    val merbowFineUrl: URI?,
    @Json(name = "merbow_eco_url")
    val merbowEcoUrl: URI?,
    @Json(name = "merbow_transcode_status")
    val merbowTranscodeStatus: MerbowTranscodeStatus,
    @Json(name = "audio_enabled")
    val audioEnabled: Boolean) {
  /**
   * Only the video constant is declared, so Moshi's enum adapter rejects any other type string
   * when parsing.
   */
  @JsonClass(generateAdapter = false)
  enum class Type(
      private val `value`: String) {
    @Json(name = "video")
    VIDEO("video"),
    ;
  }

  @JsonClass(generateAdapter = false)
  enum class MerbowTranscodeStatus(
      private val `value`: String) {
    @Json(name = "not_started")
    NOT_STARTED("not_started"),
    @Json(name = "pending")
    PENDING("pending"),
    @Json(name = "in_progress")
    IN_PROGRESS("in_progress"),
    @Json(name = "complete")
    COMPLETE("complete"),
    @Json(name = "error")
    ERROR("error"),
    @Json(name = "canceled")
    CANCELED("canceled"),
    ;
  }
}
