package app.search6

import org.joda.time.DateTime

/**
 * Info about past query
 *
 * @property query The user's search query.
 * @property queriedAt The time the search was done
 */
data class PastQueryEntity(
    val query: String,
    val queriedAt: DateTime
)
