/*
 * Holds per-item feed metadata, where every field has a default, so `FeedContext()` builds an
 * empty context.
 */
package com.torvera.android.entity.feed

data class FeedContext(
    val origin: String? = null,
    val seen: Boolean = false,
    val labels: List<FeedLabelType> = emptyList(),
    val cookedCount: Int = 0,
) {
    enum class FeedLabelType {
        FIRST_CONTRIBUTION
    }
}
