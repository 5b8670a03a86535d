/*
 * Wraps a batch of ActivityLogDTO entries as the JSON array under events.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ActivityLogRequestBodyDTO(
    @Json(name = "events") public val events: List<ActivityLogDTO>,
)
