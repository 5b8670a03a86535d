/*
 * Snowplow context naming the tracked activity and its versions, serialised through a
 * Moshi-generated adapter.
 */
package com.torvera.android.analyticscontract.snowplow.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import snowplow.SnowplowContext

@JsonClass(generateAdapter = true)
data class TorveraActivity @JvmOverloads constructor(
  @Json(name = "activity_id") val activityId: String,
  @Json(name = "version") val version: String? = null,
  @Json(name = "activity_definitions_version") val activityDefinitionsVersion: String? = "3.12.0"
) : SnowplowContext {
  override val schema: String get() = "iglu:com.torvera.global/torvera_activity/jsonschema/1-2-0"
}
