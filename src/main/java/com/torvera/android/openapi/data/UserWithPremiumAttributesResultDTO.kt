/*
 * Holds the single user-with-premium-attributes object that a response wraps under the JSON key
 * "result".
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserWithPremiumAttributesResultDTO(
    @Json(name = "result")
    val result: UserWithPremiumAttributesDTO
)
