/*
 * Records one event name with a required BigDecimal timestamp; both keys must be present in the
 * JSON.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
public data class ActivityLogDTO(
    @Json(name = "event") public val event: String,
    @Json(name = "timestamp") public val timestamp: BigDecimal,
)
