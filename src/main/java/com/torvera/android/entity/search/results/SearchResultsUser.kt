/*
 * Immutable user entry in search results; image may be null, but currentLocation is always a
 * non-null String.
 */
package com.torvera.android.entity.search.results

import com.torvera.android.entity.Image
import com.torvera.android.entity.ids.UserId

data class SearchResultsUser(
    val userId: UserId,
    val torveraId: String,
    val name: String,
    val image: Image?,
    val currentLocation: String
)
