/*
 * Wraps one ChimeCountsDTO under the required JSON key "result", with Moshi generating its
 * adapter.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChimeCountsResultDTO(
    @Json(name = "result")
    val result: ChimeCountsDTO
) {

}
