/*
 * Wraps the activity log entries carried under the JSON "result" key.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActivityLogResultDTO(@Json(name = "result") val result: List<ActivityLogDTO>)
