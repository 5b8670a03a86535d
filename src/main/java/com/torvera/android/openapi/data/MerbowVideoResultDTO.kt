/*
 * Wraps one required "result" object as a MerbowVideoResultResultDTO.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MerbowVideoResultDTO(
    @Json(name = "result")
    val result: MerbowVideoResultResultDTO
)
