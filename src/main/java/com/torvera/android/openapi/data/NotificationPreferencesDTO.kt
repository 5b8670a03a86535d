/*
 * Lists the available notification categories per channel, push and email; each list is required
 * but may be empty.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationPreferencesDTO(
    @Json(name = "push_categories") val pushCategories: List<NotificationPreferenceCategoryDTO>,
    @Json(name = "email_categories") val emailCategories: List<NotificationPreferenceCategoryDTO>
)
