/*
 * Pairs a result of any type with paging and feed metadata (counts, page and cursor, seen flags,
 * title, visit dates), so callers receive both together.
 */
package com.torvera.android.entity

import com.torvera.android.entity.ids.RecipeId
import org.joda.time.DateTime

/**
 * Every field but result has a default, so a caller sets only what applies.
 */
data class Extra<T>(
    val result: T,
    val totalCount: Int? = null,
    val nextPage: Int = 0,
    val nextCursor: String? = null,
    val hasNext: Boolean = false,
    val totalUnseenItemsCount: Int = 0,
    val isYourNetworkFeedSeen: Boolean? = null,
    val showBookmarksDialog: Boolean? = null,
    val commentsCount: Int = 0,
    val screenTitle: String? = null,
    val visitedDates: Map<RecipeId, DateTime> = emptyMap(),
    val notificationPreferenceCard: NotificationPreferenceCard? = null,
)
