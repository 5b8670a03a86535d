/*
 * Pairs a past search query with the Joda DateTime it ran.
 */
package com.torvera.android.entity.search.filterhistory

import org.joda.time.DateTime

data class SearchFilterHistory(
    val query: String,
    val queriedAt: DateTime
)
