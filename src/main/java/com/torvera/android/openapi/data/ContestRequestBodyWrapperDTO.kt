/*
 * Wraps one ContestRequestBodyDTO under the JSON key "entry", as {"entry": {...}}.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContestRequestBodyWrapperDTO(
    @Json(name = "entry")
    val entry: ContestRequestBodyDTO
)
