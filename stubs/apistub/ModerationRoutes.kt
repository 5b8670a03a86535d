// Stand-in (README: Stand-ins): the API stand-in's moderation messages (ModerationMessageApi): a message of the
// service's moderators to a user (only a test's own call adds one, StandInStore.addModerationMessage), read by that
// user with the replies kept with it, newest first, and answered by him.
package apistub

import com.torvera.android.openapi.data.ModerationMessageDTO
import com.torvera.android.openapi.data.ModerationMessageRepliesResultDTO
import com.torvera.android.openapi.data.ModerationMessageReplyDTO
import com.torvera.android.openapi.data.ModerationMessageReplyResultDTO
import com.torvera.android.openapi.data.ModerationMessageReplyWrapperRequestBodyDTO
import com.torvera.android.openapi.data.ModerationMessageResultDTO
import com.torvera.android.openapi.data.OffsetPaginationExtraDTO

/** The message the path names, which only the user it is addressed to reads. */
private fun ApiStandIn.Call.moderationMessage(): StandInStore.ModerationMessage =
    store.moderationMessages[pathInt("id")]?.takeIf { it.userId == user().id }
        ?: throw ApiStandIn.ApiError(404, "not_found", "No moderation message")

private fun StandInStore.replyDto(message: StandInStore.ModerationMessage, reply: StandInStore.ModerationMessage.Reply) =
    ModerationMessageReplyDTO(
        ModerationMessageReplyDTO.Type.MODERATION_SLASH_MESSAGE_REPLY, message.id, reply.id, reply.body, reply.createdAt,
        null, null, userDto(user(reply.userId)),
    )

fun ApiStandIn.moderationRoutes() {
    route("GET", "moderation/messages/{id}") {
        val message = moderationMessage()
        ModerationMessageResultDTO(
            ModerationMessageDTO(ModerationMessageDTO.Type.MODERATION_SLASH_MESSAGE, message.id, message.body, message.createdAt, null, null, null),
        )
    }
    route("GET", "moderation/messages/{id}/replies") {
        val message = moderationMessage()
        val page = page(message.replies.reversed())
        ModerationMessageRepliesResultDTO(page.items.map { store.replyDto(message, it) }, OffsetPaginationExtraDTO(page.total, page.links))
    }
    route("POST", "moderation/messages/{id}/replies") {
        val message = moderationMessage()
        val body = body(ModerationMessageReplyWrapperRequestBodyDTO::class.java).moderationMessageReply.body
        val reply = StandInStore.ModerationMessage.Reply(store.newId(), user().id, body, store.now()).also { message.replies += it }
        ModerationMessageReplyResultDTO(store.replyDto(message, reply))
    }
}
