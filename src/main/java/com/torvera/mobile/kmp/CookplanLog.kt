/*
 * Defines the cookplan comment analytics events (create, report and remove) as a sealed family of
 * LogCategory types, with companion factories that forward to each constructor. Each event fixes
 * its JSON properties at construction, leading with an "event" key equal to its logEventName.
 * Nullable arguments still produce their keys, holding JSON null, and enums are written through
 * their value strings. CommentsCreate and CommentsRemove each nest their own AttachmentType enum,
 * so one cannot be passed where the other is expected.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import com.torvera.mobile.kmp.type.FindMethod
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

sealed class CookplanLog : LogCategory {
    @Serializable(with = LogCategorySerializer::class)
    class CommentsCreate(
        private val recipeId: Long?,
        private val keyword: String?,
        private val attachmentId: Long?,
        private val attachmentType: AttachmentType?,
        private val commentId: Long,
        private val findMethod: FindMethod?,
        private val cookplanId: Long?,
    ) : CookplanLog() {
        /**
         * Seven of the eight keys come from constructor arguments and only comment_id is
         * guaranteed non-null. For example, a text-only comment with no attachment logs
         * attachment_id and attachment_type as null.
         */
        override val properties = buildJsonObject {
            put("event", "cookplan.comments.create")
            put("recipe_id", recipeId)
            put("keyword", keyword)
            put("attachment_id", attachmentId)
            put("attachment_type", attachmentType?.value)
            put("comment_id", commentId)
            put("find_method", findMethod?.value)
            put("cookplan_id", cookplanId)
        }
        override val logEventName = "cookplan.comments.create"

        /**
         * Its only constant is IMAGE, written as "image"; a comment without an attachment passes
         * null instead.
         */
        enum class AttachmentType(val value: String) {
            IMAGE("image")
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    class CommentsReport(
        private val recipeId: Long,
        private val commentId: Long,
        private val findMethod: FindMethod,
    ) : CookplanLog() {
        /**
         * Every argument here is non-null, so all four keys always hold real values; find_method
         * in particular is never JSON null, unlike in the other two events.
         */
        override val properties = buildJsonObject {
            put("event", "cookplan.comments.report")
            put("recipe_id", recipeId)
            put("comment_id", commentId)
            put("find_method", findMethod.value)
        }
        override val logEventName = "cookplan.comments.report"
    }

    @Serializable(with = LogCategorySerializer::class)
    class CommentsRemove(
        private val recipeId: Long,
        private val attachmentType: AttachmentType?,
        private val commentId: Long,
        private val findMethod: FindMethod?,
    ) : CookplanLog() {
        /**
         * recipe_id is required here, whereas CommentsCreate accepts a null recipeId.
         */
        override val properties = buildJsonObject {
            put("event", "cookplan.comments.remove")
            put("recipe_id", recipeId)
            put("attachment_type", attachmentType?.value)
            put("comment_id", commentId)
            put("find_method", findMethod?.value)
        }
        override val logEventName = "cookplan.comments.remove"

        enum class AttachmentType(val value: String) {
            IMAGE("image")
        }
    }

    companion object {
        /**
         * The parameter type CommentsCreate.AttachmentType ties this factory to the create event's
         * enum, not the one nested in CommentsRemove.
         */
        fun commentsCreate(
            recipeId: Long?,
            keyword: String?,
            attachmentId: Long?,
            attachmentType: CommentsCreate.AttachmentType?,
            commentId: Long,
            findMethod: FindMethod?,
            cookplanId: Long?,
        ): CommentsCreate =
            CommentsCreate(recipeId, keyword, attachmentId, attachmentType, commentId, findMethod, cookplanId)

        fun commentsRemove(
            recipeId: Long,
            attachmentType: CommentsRemove.AttachmentType?,
            commentId: Long,
            findMethod: FindMethod?,
        ): CommentsRemove = CommentsRemove(recipeId, attachmentType, commentId, findMethod)

        /**
         * findMethod is non-null here because CommentsReport's constructor requires it.
         */
        fun commentsReport(recipeId: Long, commentId: Long, findMethod: FindMethod): CommentsReport =
            CommentsReport(recipeId, commentId, findMethod)
    }
}
