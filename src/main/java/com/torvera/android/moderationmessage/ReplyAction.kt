/*
 * Defines view events for the moderation screen; PostReply carries the reply text.
 */
package com.torvera.android.moderationmessage

sealed class ReplyAction {
    data class PostReply(val message: String) : ReplyAction()
}
