/*
 * Holds the messages of one moderation thread. updateState can post a reply first, then reloads
 * the replies and appends the root message. The root is fetched only while it is still null and is
 * cached after that.
 */
package app.moderation.ui

import com.torvera.android.entity.ModerationMessage
import repository.moderationmessage.ModerationMessageRepository

class ModerationMessagesItemsViewModelDelegate(
    private var rootMessage: ModerationMessage?,
    private val messageId: String,
    private val moderationMessageRepository: ModerationMessageRepository
) {

    /**
     * A null argument skips posting. Otherwise the post finishes before replies are fetched, so
     * the reloaded list can contain the new reply.
     */
    suspend fun updateState(newReplyToAdd: String?) {
        newReplyToAdd?.let {
            moderationMessageRepository.postModerationMessage(messageId, newReplyToAdd)
        }
        val repliesMessages = moderationMessageRepository.getModerationMessageReplies(messageId)
        val root =
            rootMessage ?: moderationMessageRepository.getModerationMessage(messageId).also {
                rootMessage = it
            }
        // The root always goes after all replies; for example, two replies give [reply1, reply2,
        // root].
        val result = (repliesMessages + root).toMutableList()
        state = result
    }

    var state: List<ModerationMessage> = listOf()
        private set
}
