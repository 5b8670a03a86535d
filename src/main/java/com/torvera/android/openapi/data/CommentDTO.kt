/*
 * Describes one comment as Moshi reads it from JSON and writes it back, with each property tied to
 * its snake_case key through @Json. Nullable properties accept a JSON null. The replies list holds
 * CommentDTO itself, so comment threads nest to any depth. Status and Type turn fixed strings into
 * enum constants.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.net.URI

/**
 * Moshi codegen builds this adapter. The three counts default to 0 when their keys are absent,
 * while every other non-null property without a default must be present.
 */
@JsonClass(generateAdapter = true)
data class CommentDTO(
    @Json(name = "body") val body: String?,
    @Json(name = "click_action") val clickAction: ClickActionDTO?,
    @Json(name = "created_at") val createdAt: String,
    @Json(name = "cursor") val cursor: String,
    @Json(name = "edited_at") val editedAt: String?,
    @Json(name = "href") val href: URI,
    @Json(name = "id") val id: Long,
    @Json(name = "label") val label: CommentLabelDTO?,
    @Json(name = "liker_ids") val likerIds: List<@JvmSuppressWildcards Int>,
    @Json(name = "likes_count") val likesCount: Int = 0,
    @Json(name = "replies_count") val repliesCount: Int = 0,
    @Json(name = "status") val status: Status?,
    @Json(name = "total_replies_count") val totalRepliesCount: Int = 0,
    @Json(name = "parent_id") val parentId: Int?,
    @Json(name = "root") val root: Boolean,
    @Json(name = "user") val user: UserDTO,
    @Json(name = "attachments") val attachments: List<@JvmSuppressWildcards CommentAttachmentDTO>,
    @Json(name = "commentable") val commentable: CommentableDTO,
    @Json(name = "mentions") val mentions: List<@JvmSuppressWildcards MentionDTO>,
    @Json(name = "type") val type: Type,
    @Json(name = "replies") val replies: List<CommentDTO>,
) {
    @JsonClass(generateAdapter = false)
    enum class Status(private val value: String) {
        @Json(name = "active")
        ACTIVE("active"),

        @Json(name = "dismissed")
        DISMISSED("dismissed"),

        @Json(name = "rejected")
        REJECTED("rejected"),
    }

    /**
     * COMMENT is the only constant, so any other "type" string is rejected when parsing.
     */
    @JsonClass(generateAdapter = false)
    enum class Type(private val value: String) {
        @Json(name = "comment")
        COMMENT("comment"),
    }
}
