/*
 * Holds a required ModerationMessageDTO under the JSON key "result"; Moshi generates its adapter.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ModerationMessageResultDTO(
    @Json(name = "result") val result: ModerationMessageDTO,
)
