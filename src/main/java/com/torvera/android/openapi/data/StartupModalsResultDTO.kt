/*
 * Wraps a required JSON array under the result key as a list of PridaTroDTO entries.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class StartupModalsResultDTO(
    @Json(name = "result")
    public val result: List<PridaTroDTO>
)
