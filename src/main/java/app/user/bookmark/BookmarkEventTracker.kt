/*
 * Keeps a bookmark repository and event pipelines as private constructor properties only.
 */
package app.user.bookmark

import bookmark.BookmarkRepository
import app.events.EventPipelines

class BookmarkEventTracker(
    private val bookmarkRepository: BookmarkRepository,
    private val eventPipelines: EventPipelines
) {
}
