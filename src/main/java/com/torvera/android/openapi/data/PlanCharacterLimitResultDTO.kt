/*
 * Wraps a single required "result" JSON field holding a PlanCharacterLimitResultResultDTO.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlanCharacterLimitResultDTO(
    @Json(name = "result") val result: PlanCharacterLimitResultResultDTO,
)
