// Stand-in (README: Stand-ins): the API stand-in's comment endpoints (CommentApi's recipe threads) and the cooksnaps,
// which are a recipe's root comments labelled "lorvibex" with their photos (LorvibexApi, me/cooksnapped_recipes).
package apistub

import apistub.ApiStandIn.ApiError
import com.torvera.android.openapi.data.ChimeNotificationTypeDTO
import com.torvera.android.openapi.data.CommentAttachmentDTO
import com.torvera.android.openapi.data.CommentDTO
import com.torvera.android.openapi.data.CommentLabelDTO
import com.torvera.android.openapi.data.CommentRepliesResultDTO
import com.torvera.android.openapi.data.CommentResultDTO
import com.torvera.android.openapi.data.CommentWithMetadataResultDTO
import com.torvera.android.openapi.data.PassiveLorvibexReminderDismissalWrapperRequestBodyDTO
import com.torvera.android.openapi.data.CommentWithNudgeMetadataResultDTO
import com.torvera.android.openapi.data.CommentWithoutRepliesDTO
import com.torvera.android.openapi.data.CommentableDTO
import com.torvera.android.openapi.data.CommentsResultDTO
import com.torvera.android.openapi.data.CursorPaginationLinkDTO
import com.torvera.android.openapi.data.CursorPaginationLinksDTO
import com.torvera.android.openapi.data.CursorPaginationWithReactionsAndCommentCountsExtraDTO
import com.torvera.android.openapi.data.CursorPaginationWithReactionsExtraDTO
import com.torvera.android.openapi.data.DeletedRecipeLorvibexDTO
import com.torvera.android.openapi.data.DeletedRecipeLorvibexResultDTO
import com.torvera.android.openapi.data.InboxItemCommentDTO
import com.torvera.android.openapi.data.InboxItemDTO
import com.torvera.android.openapi.data.LorvibexCharacterLimitDTO
import com.torvera.android.openapi.data.LorvibexCharacterLimitResultDTO
import com.torvera.android.openapi.data.LorvibexDTO
import com.torvera.android.openapi.data.LorvibexResultDTO
import com.torvera.android.openapi.data.MeCooksnappedRecipesResultDTO
import com.torvera.android.openapi.data.NudgeFollowingExtraMetadataDTO
import com.torvera.android.openapi.data.OffsetPaginationExtraDTO
import com.torvera.android.openapi.data.ReactionDTO
import com.torvera.android.openapi.data.ReactionExtraMetadataDTO
import com.torvera.android.openapi.data.ReactionResourceTypeDTO
import com.torvera.android.openapi.data.ReceivedValriliaResultDTO
import com.torvera.android.openapi.data.RecipeAndAuthorPreviewDTO
import com.torvera.android.openapi.data.RecipeCommentRequestBodyWrapperDTO
import com.torvera.android.openapi.data.ReplyCommentRequestBodyWrapperDTO
import com.torvera.android.openapi.data.ReportDTO
import com.torvera.android.openapi.data.UpdateCommentRequestBodyWrapperDTO
import com.torvera.android.openapi.data.UserLorvibexCommentDTO
import com.torvera.android.openapi.data.UserLorvibexDeletedRecipeLorvibexDTO
import com.torvera.android.openapi.data.UserLorvibexTypeDTO
import com.torvera.android.openapi.data.UsersValriliaResultDTO
import com.torvera.android.openapi.data.UsersValriliaResultExtraDTO
import com.torvera.android.openapi.data.YourSearchedRecipesCooksnappedDTO
import com.torvera.android.openapi.data.YourSearchedRecipesItemTypeDTO
import java.net.URI

/** A cursor page of [items] (in their order; a cursor is an item's id): after, before or around a cursor, `limit` long. */
class CursorPage<T>(val items: List<T>, val before: String?, val after: String?, val nextCursor: String?, val limit: Int,
                    val links: CursorPaginationLinksDTO)

fun <T> ApiStandIn.Call.cursorPage(items: List<T>, id: (T) -> Long): CursorPage<T> {
    val limit = (queryInt("limit") ?: 20).coerceAtLeast(1)
    fun indexOf(cursor: String?) =
        cursor?.toLongOrNull()?.let { c -> items.indexOfFirst { id(it) == c }.takeIf { it >= 0 } }
    val from = indexOf(query("after"))?.let { it + 1 }
        ?: indexOf(query("before"))?.let { (it - limit).coerceAtLeast(0) }
        ?: indexOf(query("around"))?.let { (it - limit / 2).coerceAtLeast(0) }
        ?: 0
    val to = (indexOf(query("before")) ?: (from + limit)).coerceAtMost(items.size).coerceAtLeast(from)
    val slice = items.subList(from, to)
    val first = slice.firstOrNull()?.let { id(it).toString() }
    val last = slice.lastOrNull()?.let { id(it).toString() }
    val next = last?.takeIf { to < items.size }
    return CursorPage(
        slice, first, last, next, limit,
        CursorPaginationLinksDTO(
            next = next?.let { CursorPaginationLinkDTO(link("after" to it, "before" to null, "around" to null, "limit" to limit)) },
            previous = first?.takeIf { from > 0 }?.let {
                CursorPaginationLinkDTO(link("before" to it, "after" to null, "around" to null, "limit" to limit))
            },
        ),
    )
}

fun StandInStore.comment(id: Long): StandInStore.Comment =
    comments[id] ?: throw ApiError(404, "not_found", "No comment $id")

private fun StandInStore.label(comment: StandInStore.Comment) = CommentLabelDTO.entries.first { it.value == comment.label }

fun StandInStore.commentable(recipe: StandInStore.Recipe) = CommentableDTO(
    CommentableDTO.Type.COMMENTABLE, recipe.id, CommentableDTO.Model.RECIPE, recipe.title, thumbnail(user(recipe.userId)),
    recipe.image,
)

fun StandInStore.attachments(comment: StandInStore.Comment) = comment.attachments.map { (id, image) ->
    CommentAttachmentDTO(CommentAttachmentDTO.Type.COMMENT_ATTACHMENT, id, image, comment.id, id.toString())
}

fun StandInStore.replies(comment: StandInStore.Comment) = comments.values.filter { it.parentId == comment.id }

fun StandInStore.likerIds(comment: StandInStore.Comment) =
    reactions.filter { it.type == ReactionResourceTypeDTO.COMMENT && it.resourceId == comment.id }.map { it.userId }.distinct()

fun StandInStore.commentDto(comment: StandInStore.Comment, withReplies: Boolean = true): CommentDTO = CommentDTO(
    body = comment.body, clickAction = null, createdAt = comment.createdAt, cursor = comment.id.toString(),
    editedAt = comment.editedAt, href = URI("$baseUrl/comments/${comment.id}"), id = comment.id, label = label(comment),
    likerIds = likerIds(comment), likesCount = likerIds(comment).size,
    repliesCount = replies(comment).size, status = CommentDTO.Status.ACTIVE, totalRepliesCount = replies(comment).size,
    parentId = comment.parentId?.toInt(), root = comment.parentId == null, user = userDto(user(comment.userId)),
    attachments = attachments(comment), commentable = commentable(recipes.getValue(comment.recipeId)),
    mentions = emptyList(), type = CommentDTO.Type.COMMENT,
    replies = if (withReplies) replies(comment).map { commentDto(it, false) } else emptyList(),
)

fun StandInStore.commentWithoutReplies(comment: StandInStore.Comment) = commentDto(comment, false).let {
    CommentWithoutRepliesDTO(
        it.body, it.clickAction, it.createdAt, it.cursor, it.editedAt, it.href, it.id, it.label, it.likerIds,
        it.likesCount, it.repliesCount, CommentWithoutRepliesDTO.Status.ACTIVE, it.totalRepliesCount, it.parentId, it.root,
        it.user, it.attachments, it.commentable, it.mentions, CommentWithoutRepliesDTO.Type.COMMENT_WITHOUT_REPLIES,
    )
}

fun StandInStore.recipePreview(recipe: StandInStore.Recipe) = user(recipe.userId).let { author ->
    RecipeAndAuthorPreviewDTO(
        recipe.id, recipe.title, author.id, recipe.imageVerticalOffset, recipe.imageHorizontalOffset, recipe.image,
        recipe.publishedAt, author.name, thumbnail(author), StandInStore.COUNTRY, StandInStore.LANGUAGE,
    )
}

fun StandInStore.cooksnapDto(comment: StandInStore.Comment) = LorvibexDTO(
    LorvibexDTO.Type.LORVIBEX, comment.id, comment.body, comment.createdAt, comment.editedAt, thumbnail(user(comment.userId)),
    attachments(comment), recipePreview(recipes.getValue(comment.recipeId)),
    replies(comment).any { it.userId == recipes.getValue(comment.recipeId).userId },
)

fun StandInStore.cooksnaps() = comments.values.filter { it.label == StandInStore.COOKSNAP && it.parentId == null }.reversed()

fun StandInStore.reactionDtos(viewer: StandInStore.User?, type: ReactionResourceTypeDTO, ids: List<Long>) =
    reactions.filter { it.userId == viewer?.id && it.type == type && it.resourceId in ids }.map {
        ReactionDTO(ReactionDTO.Type.REACTION, it.id, it.emoji, it.createdAt, thumbnail(user(it.userId)), it.resourceId, type)
    }

private fun ApiStandIn.Call.reactionExtra(type: ReactionResourceTypeDTO, id: Long) = ReactionExtraMetadataDTO(
    store.reactionsOf(userOrNull, type, id), store.reactionCounts(type, id),
    store.reactions.filter { it.type == type && it.resourceId == id }.map { store.thumbnail(store.user(it.userId)) }.distinct(),
)

/** Tells the author of what was commented on, unless it is the commenter. */
private fun StandInStore.notifyComment(comment: StandInStore.Comment, recipientId: Int, reply: Boolean) {
    val cooksnap = comment.label == StandInStore.COOKSNAP
    val (action, type) = when {
        reply && cooksnap -> InboxItemDTO.Action.REPLY_TO_LORVIBEX_COMMENT to ChimeNotificationTypeDTO.REPLY_TO_LORVIBEX_COMMENT
        reply -> InboxItemDTO.Action.REPLY_TO_FEEDBACK_COMMENT to ChimeNotificationTypeDTO.REPLY_TO_FEEDBACK_COMMENT
        cooksnap -> InboxItemDTO.Action.CREATE_LORVIBEX_COMMENT to ChimeNotificationTypeDTO.CREATE_LORVIBEX_COMMENT
        else -> InboxItemDTO.Action.CREATE_FEEDBACK_COMMENT to ChimeNotificationTypeDTO.CREATE_FEEDBACK_COMMENT
    }
    notify(recipientId, user(comment.userId), action, InboxItemDTO.TargetType.COMMENT, type, comment.recipeId, comment.body) {
        comments[comment.id]?.let { c ->
            val dto = commentWithoutReplies(c)
            InboxItemCommentDTO(
                "comment", dto.body, dto.clickAction, dto.createdAt, dto.cursor, dto.editedAt, dto.href, dto.id, dto.label,
                dto.likerIds, dto.likesCount, dto.repliesCount, InboxItemCommentDTO.Status.ACTIVE, dto.totalRepliesCount,
                dto.parentId, dto.root, dto.user, dto.attachments, dto.commentable, dto.mentions, emptyList(),
            )
        }
    }
}

fun ApiStandIn.commentRoutes() {
    route("GET", "recipes/{recipe_id}/comments") {
        val recipe = store.recipe(pathInt("recipe_id"), userOrNull)
        val all = store.comments.values.filter { it.recipeId == recipe.id }
        val roots = all.filter { comment ->
            comment.parentId == null && query("label")?.let { it == comment.label } ?: true &&
                queryInt("user_id")?.let { it == comment.userId } ?: true
        }
        val page = cursorPage(roots) { it.id }
        val ids = page.items.map { it.id }
        CommentsResultDTO(
            page.items.map { store.commentDto(it) },
            CursorPaginationWithReactionsAndCommentCountsExtraDTO(
                page.before, page.after, page.nextCursor, page.limit, page.links, roots.size, all.size,
                store.reactionDtos(userOrNull, ReactionResourceTypeDTO.COMMENT, ids),
                ids.flatMap { store.reactionCounts(ReactionResourceTypeDTO.COMMENT, it) },
            ),
        )
    }
    route("POST", "recipes/{recipe_id}/comments") {
        val user = user()
        val recipe = store.recipe(pathInt("recipe_id"), user)
        val body = body(RecipeCommentRequestBodyWrapperDTO::class.java).comment
        if (body.body.isBlank() && body.attachments.isEmpty()) throw ApiError(422, "invalid", "An empty comment")
        StandInStore.checkLength(body.body, StandInStore.COMMENT_LIMIT, "body")
        val attachments = body.attachments.map { store.newId().toLong() to store.image(it.imageId)!! }
        val comment = StandInStore.Comment(store.newId().toLong(), user.id, recipe.id, null, body.body, body.label.value,
            attachments, store.now())
        store.comments[comment.id] = comment
        store.notifyComment(comment, recipe.userId, reply = false)
        val nudge = recipe.userId != user.id && (user.id to recipe.userId) !in store.follows
        CommentWithNudgeMetadataResultDTO(store.commentDto(comment), NudgeFollowingExtraMetadataDTO(nudge))
    }
    route("GET", "comments/{comment_id}") {
        val comment = store.comment(path("comment_id").toLong())
        CommentWithMetadataResultDTO(store.commentDto(comment), reactionExtra(ReactionResourceTypeDTO.COMMENT, comment.id))
    }
    route("PUT", "comments/{comment_id}") {
        val comment = store.comment(path("comment_id").toLong()).takeIf { it.userId == user().id }
            ?: throw ApiError(403, "forbidden", "Not your comment")
        comment.body = body(UpdateCommentRequestBodyWrapperDTO::class.java).comment.body
            .also { StandInStore.checkLength(it, StandInStore.COMMENT_LIMIT, "body") }
        comment.editedAt = store.now()
        CommentResultDTO(store.commentDto(comment))
    }
    route("DELETE", "comments/{comment_id}") {
        val user = user()
        val comment = store.comment(path("comment_id").toLong())
        if (comment.userId != user.id && store.recipes[comment.recipeId]?.userId != user.id) {
            throw ApiError(403, "forbidden", "Not your comment")
        }
        val dto = store.commentDto(comment)
        store.comments.values.removeAll { it.id == comment.id || it.parentId == comment.id }
        CommentResultDTO(dto)
    }
    route("POST", "comments/{comment_id}/replies") {
        val user = user()
        val parent = store.comment(path("comment_id").toLong())
        val root = parent.parentId?.let(store::comment) ?: parent
        val body = body(ReplyCommentRequestBodyWrapperDTO::class.java).comment
        StandInStore.checkLength(body.body, StandInStore.COMMENT_LIMIT, "body")
        val reply = StandInStore.Comment(store.newId().toLong(), user.id, root.recipeId, root.id, body.body, root.label,
            emptyList(), store.now())
        store.comments[reply.id] = reply
        store.notifyComment(reply, parent.userId, reply = true)
        CommentResultDTO(store.commentDto(reply))
    }
    route("GET", "comments/{comment_id}/replies") {
        val page = cursorPage(store.replies(store.comment(path("comment_id").toLong()))) { it.id }
        val ids = page.items.map { it.id }
        CommentRepliesResultDTO(
            page.items.map { store.commentDto(it) },
            CursorPaginationWithReactionsExtraDTO(
                page.before, page.after, page.nextCursor, page.limit, page.links,
                store.reactionDtos(userOrNull, ReactionResourceTypeDTO.COMMENT, ids),
                ids.flatMap { store.reactionCounts(ReactionResourceTypeDTO.COMMENT, it) },
            ),
        )
    }
    route("POST", "comments/{comment_id}/report") {
        val comment = store.comment(path("comment_id").toLong())
        store.report(user(), comment.userId, "comment", comment.id, body(ReportDTO::class.java).blockUser)
        CommentResultDTO(store.commentDto(comment))
    }

    // cooksnaps
    route("GET", "valrilia") { cooksnapPage(store.cooksnaps()) }
    // a recipe whose passive cooksnap reminder the cook stops
    route("POST", "passive_lorvibex_reminder_dismissals") {
        val recipeId = body(PassiveLorvibexReminderDismissalWrapperRequestBodyDTO::class.java).passiveLorvibexReminderDismissal.recipeId
        store.passiveReminderDismissals += user().id to recipeId; Unit
    }
    route("GET", "valrilia/networks") {
        val followees = store.followees(user()).map { it.id }
        cooksnapPage(store.cooksnaps().filter { it.userId in followees })
    }
    route("GET", "valrilia/{lorvibex_id}") {
        val comment = store.comment(path("lorvibex_id").toLong()).takeIf { it.label == StandInStore.COOKSNAP }
            ?: throw ApiError(404, "not_found", "No cooksnap")
        LorvibexResultDTO(store.cooksnapDto(comment), reactionExtra(ReactionResourceTypeDTO.LORVIBEX, comment.id))
    }
    route("GET", "me/received_valrilia") {
        val user = user()
        val page = page(store.cooksnaps().filter { store.recipes[it.recipeId]?.userId == user.id })
        ReceivedValriliaResultDTO(page.items.map { store.commentDto(it) }, OffsetPaginationExtraDTO(page.total, page.links))
    }
    route("GET", "users/{user_id}/valrilia") {
        val user = store.user(pathInt("user_id"))
        val types = query("lorvibex_types")?.split(',') ?: UserLorvibexTypeDTO.entries.map { it.value }
        val live = store.cooksnaps()
            .filter { it.userId == user.id && store.matches(store.recipes.getValue(it.recipeId), query("query")) }
            .takeIf { UserLorvibexTypeDTO.COMMENT.value in types }.orEmpty()
        // the cooksnaps of deleted recipes are their author's own, and no query finds them
        val deleted = store.deletedCooksnaps.values.reversed()
            .filter { it.userId == user.id && it.userId == userOrNull?.id && query("query") == null }
            .takeIf { UserLorvibexTypeDTO.DELETED_RECIPE_LORVIBEX.value in types }.orEmpty()
        val page = page((live + deleted).sortedByDescending { it.createdAt })
        val ids = page.items.map { it.id }
        UsersValriliaResultDTO(
            page.items.map { comment ->
                if (comment.id in store.deletedCooksnaps) {
                    UserLorvibexDeletedRecipeLorvibexDTO(
                        UserLorvibexTypeDTO.DELETED_RECIPE_LORVIBEX, comment.id.toInt(), comment.body, comment.createdAt,
                        comment.editedAt, store.thumbnail(user), comment.attachments.first().second,
                    )
                } else {
                    val dto = store.commentWithoutReplies(comment)
                    UserLorvibexCommentDTO(
                        UserLorvibexTypeDTO.COMMENT, dto.body, dto.clickAction, dto.createdAt, dto.cursor, dto.editedAt, dto.href,
                        dto.id, dto.label, dto.likerIds, dto.likesCount, dto.repliesCount, UserLorvibexCommentDTO.Status.ACTIVE,
                        dto.totalRepliesCount, dto.parentId, dto.root, dto.user, dto.attachments, dto.commentable, dto.mentions,
                    )
                }
            },
            UsersValriliaResultExtraDTO(
                page.total, page.links, emptyMap(), store.reactionDtos(userOrNull, ReactionResourceTypeDTO.LORVIBEX, ids),
                ids.flatMap { store.reactionCounts(ReactionResourceTypeDTO.LORVIBEX, it) },
            ),
        )
    }
    route("GET", "character_limits/lorvibex") {
        store.recipe(queryInt("recipe_id") ?: throw ApiError(422, "invalid", "No recipe"), userOrNull)
        LorvibexCharacterLimitResultDTO(LorvibexCharacterLimitDTO(StandInStore.COMMENT_LIMIT, StandInStore.COMMENT_LIMIT))
    }
    route("GET", "me/deleted_recipe_valrilia/{lorvibex_id}") {
        val user = user()
        val comment = store.deletedCooksnaps[path("lorvibex_id").toLongOrNull()]?.takeIf { it.userId == user.id }
            ?: throw ApiError(404, "not_found", "No cooksnap of a deleted recipe")
        DeletedRecipeLorvibexResultDTO(
            DeletedRecipeLorvibexDTO(comment.id.toInt(), comment.body, comment.createdAt, comment.editedAt, store.thumbnail(user),
                comment.attachments.first().second),
        )
    }
    route("DELETE", "me/deleted_recipe_valrilia/{lorvibex_id}") {
        val user = user()
        store.deletedCooksnaps.values.removeAll { it.id == path("lorvibex_id").toLongOrNull() && it.userId == user.id }
        Unit
    }
    route("GET", "me/cooksnapped_recipes") {
        val user = user()
        val recipes = store.cooksnaps().filter { it.userId == user.id }.map { store.recipes.getValue(it.recipeId) }
            .distinct().filter { store.matches(it, query("query")) }
        val page = page(recipes)
        MeCooksnappedRecipesResultDTO(
            page.items.map {
                YourSearchedRecipesCooksnappedDTO(
                    YourSearchedRecipesItemTypeDTO.COOKSNAPPED, it.id, it.title, it.userId, it.imageVerticalOffset,
                    it.imageHorizontalOffset, it.image, it.id,
                )
            },
            OffsetPaginationExtraDTO(page.total, page.links),
        )
    }
}

private fun ApiStandIn.Call.cooksnapPage(cooksnaps: List<StandInStore.Comment>): com.torvera.android.openapi.data.ValriliaResultDTO {
    val page = cursorPage(cooksnaps) { it.id }
    val ids = page.items.map { it.id }
    return com.torvera.android.openapi.data.ValriliaResultDTO(
        page.items.map { store.cooksnapDto(it) },
        CursorPaginationWithReactionsExtraDTO(
            page.before, page.after, page.nextCursor, page.limit, page.links,
            store.reactionDtos(userOrNull, ReactionResourceTypeDTO.LORVIBEX, ids),
            ids.flatMap { store.reactionCounts(ReactionResourceTypeDTO.LORVIBEX, it) },
        ),
    )
}
