/*
 * Holds one past library search query and the time it ran.
 */
package com.torvera.android.entity.mylibrary

import org.joda.time.DateTime

data class MyLibrarySearchHistory(
    val query: String,
    val queriedAt: DateTime
)
