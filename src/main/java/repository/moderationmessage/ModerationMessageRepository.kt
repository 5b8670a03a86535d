/*
 * Wraps the moderation message API, turning string ids into integers and mapping each response
 * into ModerationMessage models through the mapper; the three calls share no state.
 */
package repository.moderationmessage

import app.openapi.ModerationMessageApi
import com.torvera.android.entity.ModerationMessage
import com.torvera.android.openapi.data.ModerationMessageReplyRequestBodyDTO
import com.torvera.android.openapi.data.ModerationMessageReplyWrapperRequestBodyDTO
import app.mapper.ModerationMessageMapper

class ModerationMessageRepository(
    private val moderationApi: ModerationMessageApi,
    private val moderationMessageMapper: ModerationMessageMapper,
) {

    /**
     * `toInt()` throws NumberFormatException for non-numeric or out-of-range ids before any
     * request is sent; all three methods do this.
     */
    suspend fun getModerationMessage(messageId: String): ModerationMessage {
        return moderationMessageMapper.fromResult(moderationApi.getModerationMessage(messageId.toInt()))
    }

    suspend fun getModerationMessageReplies(messageId: String): List<ModerationMessage> {
        return moderationMessageMapper.fromRepliesResult(
            moderationApi.getModerationMessageReplies(
                messageId.toInt()
            )
        )
    }

    suspend fun postModerationMessage(messageId: String, message: String): ModerationMessage {
        // The reply text is nested in two request DTOs, and only the response's `result` field is
        // mapped back.
        val messageToSend =
            ModerationMessageReplyWrapperRequestBodyDTO(ModerationMessageReplyRequestBodyDTO(message))
        val response =
            moderationApi.createModerationMessageReply(messageId.toInt(), messageToSend)
        return moderationMessageMapper.fromReply(response.result)
    }
}
