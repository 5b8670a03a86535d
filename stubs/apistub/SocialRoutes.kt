// Stand-in (README: Stand-ins): the API stand-in's follows, blocks, reactions and reacters (FollowApi, UserBlockApi,
// ReactionApi, ReactersApi) and the inbox that those actions and comments fill (InboxApi).
package apistub

import apistub.ApiStandIn.ApiError
import com.torvera.android.openapi.data.BlockDTO
import com.torvera.android.openapi.data.ChimeCountsDTO
import com.torvera.android.openapi.data.ChimeCountsResultDTO
import com.torvera.android.openapi.data.ChimeNotificationTypeDTO
import com.torvera.android.openapi.data.CursorPaginationWithReactersAndFollowExtraDTO
import com.torvera.android.openapi.data.FollowRelationshipDTO
import com.torvera.android.openapi.data.FollowResultDTO
import com.torvera.android.openapi.data.FollowWithDetailsDTO
import com.torvera.android.openapi.data.FollowsRelationshipResultDTO
import com.torvera.android.openapi.data.InboxItemDTO
import com.torvera.android.openapi.data.InboxItemFollowDTO
import com.torvera.android.openapi.data.InboxItemLorvibexDTO
import com.torvera.android.openapi.data.InboxItemReactionDTO
import com.torvera.android.openapi.data.InboxItemResultDTO
import com.torvera.android.openapi.data.InboxItemsResultDTO
import com.torvera.android.openapi.data.InboxItemsResultExtraDTO
import com.torvera.android.openapi.data.MeBlockedUsersResultDTO
import com.torvera.android.openapi.data.OffsetPaginationExtraDTO
import com.torvera.android.openapi.data.ReactersResultDTO
import com.torvera.android.openapi.data.ReactionRequestBodyWrapperDTO
import com.torvera.android.openapi.data.ReactionResourceTypeDTO
import com.torvera.android.openapi.data.UserReacterDTO

private fun StandInStore.relationship(viewer: StandInStore.User, other: StandInStore.User) = FollowRelationshipDTO(
    FollowRelationshipDTO.Type.FOLLOWS_SLASH_RELATIONSHIP, (viewer.id to other.id) in follows, (other.id to viewer.id) in follows,
)

private fun ApiStandIn.Call.followResult(viewer: StandInStore.User, other: StandInStore.User) = FollowResultDTO(
    FollowWithDetailsDTO(
        FollowWithDetailsDTO.Type.FOLLOW_WITH_DETAILS, store.followIds.getOrPut(viewer.id to other.id) { store.newId() },
        store.userDto(viewer), store.userDto(other), store.relationship(viewer, other),
    ),
)

private fun ApiStandIn.Call.resourceType(): ReactionResourceTypeDTO =
    ReactionResourceTypeDTO.entries.firstOrNull { it.toString().equals(query("resource_type"), ignoreCase = true) }
        ?: throw ApiError(422, "invalid", "Unknown resource type")

/** The author of a reactable resource, which must exist. */
private fun StandInStore.authorOf(type: ReactionResourceTypeDTO, id: Long, viewer: StandInStore.User): Int = when (type) {
    ReactionResourceTypeDTO.RECIPE -> recipe(id.toInt(), viewer).userId
    ReactionResourceTypeDTO.LORVIBEX, ReactionResourceTypeDTO.COMMENT -> comment(id).userId
    ReactionResourceTypeDTO.TIP -> tip(id.toInt()).user.id
}

private fun StandInStore.inboxDto(entry: StandInStore.InboxEntry): InboxItemDTO {
    val sender = user(entry.senderId)
    val recipe = entry.recipeId?.let(recipes::get)
    return InboxItemDTO(
        InboxItemDTO.Type.CHIME_SLASH_BACKWARDS_COMPATIBLE_NOTIFICATION, entry.id, entry.message, entry.action,
        entry.targetType, entry.createdAt, entry.readAt, recipe?.image ?: sender.image, 0, 0, entry.checkedAt, entry.target(),
        entry.notificationType, listOf(thumbnail(sender)), recipe?.let(::recipeDto), emptyList(), userDto(sender), entry.message,
    )
}

fun ApiStandIn.socialRoutes() {
    route("PUT", "users/{user_id}/follow") {
        val viewer = user()
        val other = store.user(pathInt("user_id"))
        if (other.id == viewer.id) throw ApiError(422, "invalid", "You cannot follow yourself")
        if ((viewer.id to other.id) in store.blocks || (other.id to viewer.id) in store.blocks) {
            throw ApiError(403, "blocked", "A block stands between you")
        }
        if (store.follows.add(viewer.id to other.id)) {
            store.notify(other.id, viewer, InboxItemDTO.Action.CREATE, InboxItemDTO.TargetType.FOLLOW,
                ChimeNotificationTypeDTO.NEW_FOLLOWER_GROUPED, null, null) {
                val id = store.followIds.getValue(viewer.id to other.id)
                InboxItemFollowDTO("follow", id, store.userDto(viewer), store.userDto(other))
            }
        }
        followResult(viewer, other)
    }
    route("DELETE", "users/{user_id}/follow") {
        val viewer = user()
        val other = store.user(pathInt("user_id"))
        val result = followResult(viewer, other)
        store.follows.remove(viewer.id to other.id)
        result.copy(result = result.result.copy(relationship = store.relationship(viewer, other)))
    }
    route("GET", "users/{user_id}/follow/relationship") {
        FollowsRelationshipResultDTO(store.relationship(user(), store.user(pathInt("user_id"))))
    }
    route("GET", "users/{user_id}/followers") { followList(store.followers(store.user(pathInt("user_id")))) }
    route("GET", "users/{user_id}/followees") { followList(store.followees(store.user(pathInt("user_id")))) }
    route("POST", "users/{user_id}/block") {
        val viewer = user()
        val other = store.user(pathInt("user_id"))
        if (body(BlockDTO::class.java).reportUser) store.report(viewer, other.id, "user", other.id.toLong(), blockUser = false)
        store.blocks += viewer.id to other.id
        store.follows.removeAll { it == viewer.id to other.id || it == other.id to viewer.id }
        Unit
    }
    route("DELETE", "users/{user_id}/block") { store.blocks.remove(user().id to pathInt("user_id")); Unit }
    route("GET", "me/blocked_users") {
        val viewer = user()
        val page = page(store.blocks.filter { it.first == viewer.id }.map { store.user(it.second) })
        MeBlockedUsersResultDTO(page.items.map(store::thumbnail), OffsetPaginationExtraDTO(page.total, page.links))
    }

    route("POST", "reactions") {
        val viewer = user()
        val type = resourceType()
        val id = queryInt("resource_id")?.toLong() ?: throw ApiError(422, "invalid", "No resource id")
        val emoji = body(ReactionRequestBodyWrapperDTO::class.java).reaction.emoji
        val authorId = store.authorOf(type, id, viewer)
        if (store.reactions.none { it.userId == viewer.id && it.type == type && it.resourceId == id && it.emoji == emoji }) {
            val reaction = StandInStore.Reaction(store.newId().toLong(), viewer.id, type, id, emoji, store.now())
            store.reactions += reaction
            val onRecipe = type == ReactionResourceTypeDTO.RECIPE
            // the inbox has a type for a recipe's reaction and a cooksnap's (reacted to as a cooksnap or as its comment),
            // none for a plain comment's or a tip's
            val onCooksnap = type != ReactionResourceTypeDTO.TIP && store.comments[id]?.label == StandInStore.COOKSNAP
            if (onRecipe || onCooksnap) store.notify(
                authorId, viewer,
                if (onRecipe) InboxItemDTO.Action.RECIPE_REACTION else InboxItemDTO.Action.LORVIBEX_REACTION,
                if (type == ReactionResourceTypeDTO.LORVIBEX) InboxItemDTO.TargetType.LORVIBEX else InboxItemDTO.TargetType.REACTION,
                if (onRecipe) ChimeNotificationTypeDTO.RECIPE_REACTION_GROUPED else ChimeNotificationTypeDTO.LORVIBEX_REACTION_GROUPED,
                if (onRecipe) id.toInt() else store.comments[id]?.recipeId, emoji,
            ) {
                // a reaction on a cooksnap carries the cooksnap, which the inbox opens
                val cooksnap = store.comments[id]?.takeIf { type == ReactionResourceTypeDTO.LORVIBEX }?.let { store.cooksnapDto(it) }
                cooksnap?.run { InboxItemLorvibexDTO("lorvibex", id.toInt(), body, createdAt, editedAt, user, attachments, recipe) }
                    ?: InboxItemReactionDTO("reaction", reaction.id, emoji, reaction.createdAt, store.thumbnail(viewer))
            }
        }
        Unit
    }
    route("DELETE", "reactions") {
        val viewer = user()
        val type = resourceType()
        val id = queryInt("resource_id")?.toLong()
        val emoji = body(ReactionRequestBodyWrapperDTO::class.java).reaction.emoji
        store.reactions.removeAll { it.userId == viewer.id && it.type == type && it.resourceId == id && it.emoji == emoji }
        Unit
    }
    route("GET", "reacters") {
        val type = resourceType()
        val id = queryInt("resource_id")?.toLong()
        val emojis = query("target_emojis")?.split(',')?.filter { it.isNotBlank() }?.takeIf { it.isNotEmpty() }
        val reactions = store.reactions.filter { it.type == type && it.resourceId == id && (emojis == null || it.emoji in emojis) }
        val reacters = reactions.map { it.userId }.distinct().map(store::user)
        val page = cursorPage(reacters) { it.id.toLong() }
        val viewer = userOrNull
        ReactersResultDTO(
            page.items.map {
                UserReacterDTO(UserReacterDTO.Type.USER_REACTER, it.id, it.image, it.name, store.publishedRecipes(it).size,
                    it.torveraId, store.cooksnapCount(it), 0, it.location)
            },
            CursorPaginationWithReactersAndFollowExtraDTO(
                page.before, page.after, page.nextCursor, page.limit, page.links, reacters.size,
                store.reactionCounts(type, id ?: 0),
                page.items.map { it.id }.filter { viewer != null && (it to viewer.id) in store.follows },
                page.items.map { it.id }.filter { viewer != null && (viewer.id to it) in store.follows },
            ),
        )
    }

    route("GET", "inbox_items") {
        val viewer = user()
        val types = query("notification_types")?.split(',')
        val entries = store.inbox.filter { it.recipientId == viewer.id && (types == null || it.notificationType.value in types) }
        val page = page(entries.reversed())
        InboxItemsResultDTO(page.items.map { store.inboxDto(it) }, InboxItemsResultExtraDTO(page.total, page.links, null))
    }
    route("GET", "me/chime/counts") {
        val viewer = user()
        ChimeCountsDTO(
            store.inbox.filter { it.recipientId == viewer.id && it.checkedAt == null }
                .groupingBy { it.notificationType.value }.eachCount(),
        ).let(::ChimeCountsResultDTO)
    }
    route("PATCH", "inbox_items/mark_as_checked") {
        val viewer = user()
        store.inbox.filter { it.recipientId == viewer.id && it.checkedAt == null }.forEach { it.checkedAt = store.now() }
        Unit
    }
    route("PATCH", "inbox_items/{id}/mark_as_read") {
        val viewer = user()
        val entry = store.inbox.firstOrNull { it.id == pathInt("id") && it.recipientId == viewer.id }
            ?: throw ApiError(404, "not_found", "No inbox item")
        entry.readAt = entry.readAt ?: store.now()
        InboxItemResultDTO(store.inboxDto(entry))
    }
}

private fun ApiStandIn.Call.followList(users: List<StandInStore.User>) =
    usersPage(query("user_ids")?.split(',')?.mapNotNull { it.toIntOrNull() }?.let { ids -> users.filter { it.id in ids } } ?: users)
