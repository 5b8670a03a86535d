package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * An activity is composed of an **actor** subject who does something **verb** related to an
 * object **subject**, also called direct object.
 */
@JsonClass(generateAdapter = true)
public data class FeedActivityDTO(
  @Json(name = "type")
  public val type: Type,
  @Json(name = "id")
  public val id: String,
  @Json(name = "occurred_at")
  public val occurredAt: String,
  @Json(name = "actor")
  public val actor: FeedReferenceDTO?,
  @Json(name = "verb")
  public val verb: Verb?,
  @Json(name = "subject")
  public val subject: FeedReferenceDTO?,
  @Json(name = "via")
  public val via: FeedReferenceDTO?,
) {
  @JsonClass(generateAdapter = false)
  public enum class Type(
    private val `value`: String,
  ) {
    @Json(name = "feeds/activity")
    FEEDS_SLASH_ACTIVITY("feeds/activity"),
  }

  @JsonClass(generateAdapter = false)
  public enum class Verb(
    private val `value`: String,
  ) {
    @Json(name = "attached")
    ATTACHED("attached"),
    /**
     * Expresses an user has commented on something
     */
    @Json(name = "commented")
    COMMENTED("commented"),
    /**
     * Expresses an user has cooksnapped something
     */
    @Json(name = "cooksnapped")
    COOKSNAPPED("cooksnapped"),
    /**
     * Expresses an user has followed somebody
     */
    @Json(name = "followed")
    FOLLOWED("followed"),
    @Json(name = "opened")
    OPENED("opened"),
    @Json(name = "published")
    PUBLISHED("published"),
    /**
     * Expresses an user has reacted on something
     */
    @Json(name = "reacted")
    REACTED("reacted"),
    @Json(name = "suggested")
    SUGGESTED("suggested"),
    /**
     * Expresses an user welcomed somebody
     */
    @Json(name = "welcomed")
    WELCOMED("welcomed"),
    @Json(name = "contributed")
    CONTRIBUTED("contributed"),
  }
}
