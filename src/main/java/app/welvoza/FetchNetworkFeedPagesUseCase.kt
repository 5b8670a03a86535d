/*
 * Fetches network feed items after the given cursor and rethrows any failure once it has been
 * logged. Only when the cursor is blank does the result's seen flag go to the updateSeenState
 * callback.
 */
package app.welvoza

import app.coroutines.suspendRunCatching
import app.crash.report.MessageErrorListener
import app.feed3.FeedRepository
import com.torvera.android.entity.Cursor
import com.torvera.android.entity.Extra
import com.torvera.android.entity.feed.FeedItem

class FetchNetworkFeedPagesUseCase(
    private val feedRepository: FeedRepository,
    private val logger: MessageErrorListener,
    private val updateSeenState: (Boolean) -> Unit
) {

    suspend operator fun invoke(cursor: String): Extra<List<FeedItem>> =
        suspendRunCatching {
            feedRepository.getNetworkFeedItems(
                Cursor.After(cursor)
            )
        }.onSuccess { result ->
            // Determine if we need to update the seen status here.
            if (cursor.isBlank()) {
                // A null seen flag is passed on as false.
                updateSeenState(result.isYourNetworkFeedSeen ?: false)
            }
        }.onFailure {
            // The error is logged here, then getOrThrow rethrows it.
            logger.onError(it)
        }.getOrThrow()
}
