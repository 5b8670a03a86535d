/*
 * Holds one comment entry of an inbox item as read from JSON by a Moshi-generated adapter, which
 * maps snake_case keys to properties; it serves as the comment-specific extra of an inbox item
 * through InboxItemExtraDTO.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.net.URI

/**
 * The generated adapter requires each non-nullable property that has no default. The three count
 * fields fall back to 0 when their key is absent. Nullable fields such as body, label and status
 * accept null or a missing key.
 */
@JsonClass(generateAdapter = true)
data class InboxItemCommentDTO(

    @Json(name = "type")
    override val type: String,

    @Json(name = "body")
    val body: String?,

    @Json(name = "click_action")
    val clickAction: ClickActionDTO?,

    @Json(name = "created_at")
    val createdAt: String,

    @Json(name = "cursor")
    val cursor: String,

    @Json(name = "edited_at")
    val editedAt: String?,

    @Json(name = "href")
    val href: URI,

    @Json(name = "id")
    val id: Long,

    @Json(name = "label")
    val label: CommentLabelDTO?,

    @Json(name = "liker_ids")
    val likerIds: List<Int>,

    @Json(name = "likes_count")
    val likesCount: Int = 0,

    @Json(name = "replies_count")
    val repliesCount: Int = 0,

    @Json(name = "status")
    val status: Status?,

    @Json(name = "total_replies_count")
    val totalRepliesCount: Int = 0,

    @Json(name = "parent_id")
    val parentId: Int?,

    @Json(name = "root")
    val root: Boolean,

    @Json(name = "user")
    val user: UserDTO,

    @Json(name = "attachments")
    val attachments: List<CommentAttachmentDTO>,

    @Json(name = "commentable")
    val commentable: CommentableDTO,

    @Json(name = "mentions")
    val mentions: List<MentionDTO>,

    @Json(name = "replies")
    val replies: List<CommentDTO>

) : InboxItemExtraDTO {

    /**
     * Values: active,dismissed,rejected
     */
    @JsonClass(generateAdapter = false)
    enum class Status(private val value: String) {

        @Json(name = "active")
        ACTIVE("active"),

        @Json(name = "dismissed")
        DISMISSED("dismissed"),

        @Json(name = "rejected")
        REJECTED("rejected");

    }

}
