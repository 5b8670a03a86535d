/*
 * Carries a single required flag for whether to block the user.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReportDTO(

    @Json(name = "block_user")
    val blockUser: Boolean,
)
