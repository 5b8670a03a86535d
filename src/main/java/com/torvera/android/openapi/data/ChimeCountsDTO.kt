/*
 * Carries the JSON object "unchecked_counts" as a map from string keys to integer counts.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChimeCountsDTO(
    @Json(name = "unchecked_counts")
    val uncheckedCounts: Map<String, Int>
) {

}
