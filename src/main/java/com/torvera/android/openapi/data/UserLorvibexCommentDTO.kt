/*
 * Describes one comment as a UserLorvibexDTO, with each property bound to its snake_case JSON key
 * through @Json. Moshi reads and writes it through a generated adapter. Non-null properties
 * without defaults must be present and non-null, nullable ones accept JSON null, and the three
 * counts fall back to 0 when their keys are missing.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.net.URI

@JsonClass(generateAdapter = true)
data class UserLorvibexCommentDTO(
    @Json(name = "type") override val type: UserLorvibexTypeDTO,
    @Json(name = "body") val body: String?,
    @Json(name = "click_action") val clickAction: ClickActionDTO?,
    @Json(name = "created_at") val createdAt: String,
    @Json(name = "cursor") val cursor: String,
    @Json(name = "edited_at") val editedAt: String?,
    @Json(name = "href") val href: URI,
    @Json(name = "id") val id: Long,
    @Json(name = "label") val label: CommentLabelDTO?,
    @Json(name = "liker_ids") val likerIds: List<Int>,
    @Json(name = "likes_count") val likesCount: Int = 0,
    @Json(name = "replies_count") val repliesCount: Int = 0,
    @Json(name = "status") val status: Status?,
    @Json(name = "total_replies_count") val totalRepliesCount: Int = 0,
    @Json(name = "parent_id") val parentId: Int?,
    @Json(name = "root") val root: Boolean,
    @Json(name = "user") val user: UserDTO,
    @Json(name = "attachments") val attachments: List<CommentAttachmentDTO>,
    @Json(name = "commentable") val commentable: CommentableDTO,
    @Json(name = "mentions") val mentions: List<MentionDTO>,
) : UserLorvibexDTO {
    @JsonClass(generateAdapter = false)
    enum class Status(val value: String) {
        @Json(name = "active")
        ACTIVE(value = "active"),

        @Json(name = "dismissed")
        DISMISSED(value = "dismissed"),

        @Json(name = "rejected")
        REJECTED(value = "rejected"),
    }
}
