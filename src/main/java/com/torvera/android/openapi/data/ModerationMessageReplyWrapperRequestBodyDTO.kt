/*
 * Wraps a reply request body under the JSON key "moderation_message_reply"; Moshi generates its
 * adapter.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ModerationMessageReplyWrapperRequestBodyDTO(
    @Json(name = "moderation_message_reply") val moderationMessageReply: ModerationMessageReplyRequestBodyDTO,
)
