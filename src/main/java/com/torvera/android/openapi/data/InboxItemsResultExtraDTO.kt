/*
 * Carries an inbox page's total count, its pagination links and an optional notification
 * preference card, each bound to a snake_case JSON name.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class InboxItemsResultExtraDTO(
    @Json(name = "total_count")
    public val totalCount: Int,
    @Json(name = "links")
    public val links: OffsetPaginationLinksDTO,
    @Json(name = "notification_preference_card")
    public val notificationPreferenceCard: NotificationPreferenceCardDTO?
)
