/*
 * Wraps one required LorvibexCharacterLimitDTO under the JSON key "result" for its generated
 * adapter.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LorvibexCharacterLimitResultDTO(
    @Json(name = "result") val result: LorvibexCharacterLimitDTO,
)
