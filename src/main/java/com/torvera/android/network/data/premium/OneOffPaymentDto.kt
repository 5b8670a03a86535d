/*
 * Holds a one-off payment whose type string is required and non-null.
 */
package com.torvera.android.network.data.premium

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OneOffPaymentDto(
    @Json(name = "type") val type: String
)
