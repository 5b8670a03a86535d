/*
 * Groups trending keywords under a title and category, with a Joda DateTime update time.
 */
package com.torvera.android.entity.search.searchhome

import org.joda.time.DateTime

data class CategorizedTrendingKeywords(
    val title: String,
    val keywords: List<TrendingKeyword>,
    val category: String,
    val updatedAt: DateTime
)
