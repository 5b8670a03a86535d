/*
 * Records where a feed was last left off: the visit time and the last seen item's id, cursor and
 * offset. Every property has a default, so an empty instance stands for no saved state.
 */
package com.torvera.android.persistence.preferences.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedScrollingStatePersistence(
    @Json(name = "feedLastVisitedAt")
    val feedLastVisitedAt: Long? = null,

    @Json(name = "lastSeenFeedItemId")
    val lastSeenFeedItemId: String? = null,

    @Json(name = "lastSeenFeedItemCursor")
    val lastSeenFeedItemCursor: CursorPersistence? = null,

    @Json(name = "lastSeenFeedItemOffset")
    val lastSeenFeedItemOffset: Int = 0,
) {

    companion object {

        /**
         * This shared default instance is what empty returns, and its isValid is false because
         * feedLastVisitedAt is null.
         */
        private val EMPTY = FeedScrollingStatePersistence()

        val empty: FeedScrollingStatePersistence
            get() = EMPTY
    }

    /**
     * Requires a positive visit time plus a non-null id and cursor, and does not check the offset,
     * so 0 passes.
     */
    val isValid: Boolean
        get() = feedLastVisitedAt != null && feedLastVisitedAt > 0L &&
                lastSeenFeedItemId != null && lastSeenFeedItemCursor != null
}
