/*
 * Fetches one page of feed items for a cursor string and converts the repository response with the
 * mapper, returning it wrapped in Extra.
 */
package app.search2

import com.torvera.android.entity.Cursor
import com.torvera.android.entity.Extra
import app.coroutines.suspendRunCatching
import app.feed3.FeedRepository
import app.feed.FeedItem2 as FeedItem
import app.crash.report.MessageErrorListener
import app.feed2.FeedItemMapper

class FetchInspirationFeedPagesUseCase(
    private val feedRepository: FeedRepository,
    private val listItemMapper: FeedItemMapper,
    private val logger: MessageErrorListener,
) {
    suspend operator fun invoke(input: String): Extra<List<FeedItem>> {
        // Failures are logged, then rethrown to the caller.
        return suspendRunCatching {
            // The input is passed as an After cursor, so the page starts past that position.
            listItemMapper.mapResponse(feedRepository.getFeedItems(cursor = Cursor.After(input)))
        }.onFailure(logger::onError).getOrThrow()
    }
}
