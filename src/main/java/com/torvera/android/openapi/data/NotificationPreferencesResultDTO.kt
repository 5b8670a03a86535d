/*
 * Response envelope whose required result key holds the push and email category lists.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationPreferencesResultDTO(
    @Json(name = "result") val result: NotificationPreferencesDTO
)
