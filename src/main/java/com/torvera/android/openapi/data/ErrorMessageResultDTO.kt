/*
 * Holds an error response: a code, a message and a list of contexts, and none of them may be null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorMessageResultDTO(
    @Json(name = "code") val code: String,
    @Json(name = "message") val message: String,
    @Json(name = "error_contexts") val errorContexts: List<ErrorContextDTO>,
)
