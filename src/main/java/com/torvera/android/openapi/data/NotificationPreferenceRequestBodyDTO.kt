/*
 * Request body with two optional maps, email and push, from string keys to Boolean flags; either
 * may be null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationPreferenceRequestBodyDTO(
    @Json(name = "email_categories") val emailCategories: Map<String, Boolean>?,
    @Json(name = "push_categories") val pushCategories: Map<String, Boolean>?
)
