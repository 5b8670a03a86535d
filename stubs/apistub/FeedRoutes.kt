// Stand-in (README: Stand-ins): the API stand-in's feeds (FeedApi), made of what users did: published recipes,
// cooksnaps, comments and reactions on recipes, newest first. The network feed holds what the followed users did,
// the suggested feed what the others did, the guest feed all of it; the items a user reported seen count as seen.
package apistub

import com.torvera.android.openapi.data.FeedActivityDTO
import com.torvera.android.openapi.data.FeedCommentAttachmentDTO
import com.torvera.android.openapi.data.FeedCommentDTO
import com.torvera.android.openapi.data.FeedIngredientDTO
import com.torvera.android.openapi.data.FeedItemContextDTO
import com.torvera.android.openapi.data.FeedItemDTO
import com.torvera.android.openapi.data.FeedItemExtraDTO
import com.torvera.android.openapi.data.FeedItemTypeDTO
import com.torvera.android.openapi.data.FeedItemsResultDTO
import com.torvera.android.openapi.data.FeedItemsResultExtraDTO
import com.torvera.android.openapi.data.FeedOriginDTO
import com.torvera.android.openapi.data.FeedRecipeDTO
import com.torvera.android.openapi.data.FeedReferenceDTO
import com.torvera.android.openapi.data.FeedUserDTO
import com.torvera.android.openapi.data.ReactionResourceTypeDTO
import java.math.BigDecimal
import java.net.URI

/** One thing a user did; [id] is the id of what it made (recipe, comment or reaction), unique in the store. */
private class FeedEvent(
    val id: Long, val type: FeedItemTypeDTO, val actorId: Int, val verb: FeedActivityDTO.Verb, val occurredAt: String,
    val recipeId: Int, val commentId: Long?,
)

private fun StandInStore.feedEvents(): List<FeedEvent> {
    val published = recipes.values.filter { it.published }.map {
        FeedEvent(it.id.toLong(), FeedItemTypeDTO.USER_PUBLISHED_RECIPE, it.userId, FeedActivityDTO.Verb.PUBLISHED,
            it.publishedAt!!, it.id, null)
    }
    val commented = comments.values.filter { it.parentId == null && recipes[it.recipeId]?.published == true }.map {
        val cooksnap = it.label == StandInStore.COOKSNAP
        FeedEvent(
            it.id, if (cooksnap) FeedItemTypeDTO.USER_COOKSNAPPED_RECIPE else FeedItemTypeDTO.USER_COMMENTED_RECIPE, it.userId,
            if (cooksnap) FeedActivityDTO.Verb.COOKSNAPPED else FeedActivityDTO.Verb.COMMENTED, it.createdAt, it.recipeId, it.id,
        )
    }
    val onPublished = reactions.filter { it.type == ReactionResourceTypeDTO.RECIPE && recipes[it.resourceId.toInt()]?.published == true }
    val reacted = onPublished.map {
        FeedEvent(it.id, FeedItemTypeDTO.USER_REACTED_RECIPE, it.userId, FeedActivityDTO.Verb.REACTED, it.createdAt,
            it.resourceId.toInt(), null)
    }
    return (published + commented + reacted).sortedByDescending { it.occurredAt }
}

private fun StandInStore.feedUser(user: StandInStore.User) = FeedUserDTO(
    user.id.toLong(), "feeds/user", user.name, user.image, URI("$baseUrl/users/${user.id}"), user.torveraId,
    cooksnapCount(user), publishedRecipes(user).size,
)

private fun StandInStore.feedRecipe(recipe: StandInStore.Recipe) = FeedRecipeDTO(
    recipe.id.toLong(), "feeds/recipe", recipe.title, recipe.story, recipe.cookingTime, recipe.publishedAt,
    URI("$baseUrl/recipes/${recipe.id}"), cooksnapCount(recipe), recipeDto(recipe).bookmarksCount,
    reactionCounts(ReactionResourceTypeDTO.RECIPE, recipe.id.toLong()), recipe.viewCount,
    FeedReferenceDTO(recipe.userId.toLong(), "feeds/user"), recipeDto(recipe).commentsCount, recipe.imageVerticalOffset,
    recipe.imageHorizontalOffset, StandInStore.COUNTRY, StandInStore.LANGUAGE, recipe.image,
    recipe.steps.flatMap { it.attachments },
    recipe.ingredients.map {
        FeedIngredientDTO(FeedIngredientDTO.Type.FEEDS_SLASH_INGREDIENT, it.id, it.name, it.quantity, it.headline)
    },
    emptyList(),
)

private fun StandInStore.feedComment(comment: StandInStore.Comment) = FeedCommentDTO(
    comment.id, "feeds/comment", comment.body, comment.createdAt, comment.recipeId, FeedCommentDTO.CommentableType.RECIPE,
    null, comment.id.toString(), true,
    comment.attachments.map { (id, image) ->
        FeedCommentAttachmentDTO(id, "feeds/comment_attachment", comment.id, image, id.toString())
    },
    emptyList(), replies(comment).size,
)

/** A page of the feed events that [keep] lets through and the call's types ask for, with the data they name. */
private fun ApiStandIn.Call.feed(origin: FeedOriginDTO, keep: (FeedEvent) -> Boolean): FeedItemsResultDTO {
    val viewer = userOrNull
    val types = query("feed_item_types")?.split(',')?.map { it.trim() }
    val events = store.feedEvents().filter { keep(it) && (types == null || ApiStandIn.wire(it.type) in types) }
    val seen = viewer?.let { store.seenFeedItems[it.id] }.orEmpty().toSet()
    val page = cursorPage(events) { it.id }
    val data = linkedMapOf<String, FeedItemExtraDTO>()
    val items = page.items.map { event ->
        val recipe = store.recipes.getValue(event.recipeId)
        listOf(store.feedUser(store.user(event.actorId)), store.feedUser(store.user(recipe.userId)), store.feedRecipe(recipe))
            .plus(listOfNotNull(event.commentId?.let { store.feedComment(store.comment(it)) }))
            .forEach { data[it.type + it.id] = it }
        val recipeRef = FeedReferenceDTO(recipe.id.toLong(), "feeds/recipe")
        val commentRef = event.commentId?.let { FeedReferenceDTO(it, "feeds/comment") }
        FeedItemDTO(
            FeedItemDTO.Type.FEEDS_SLASH_FEED_ITEM, event.id.toString(), event.type, event.occurredAt,
            FeedItemContextDTO(origin, BigDecimal.ONE, event.id.toString() in seen, emptyList(), false), 1,
            listOf(
                FeedActivityDTO(
                    FeedActivityDTO.Type.FEEDS_SLASH_ACTIVITY, event.id.toString(), event.occurredAt,
                    FeedReferenceDTO(event.actorId.toLong(), "feeds/user"), event.verb, commentRef ?: recipeRef,
                    recipeRef.takeIf { commentRef != null },
                ),
            ),
        )
    }
    val userIds = data.values.filterIsInstance<FeedUserDTO>().map { it.id.toInt() }
    val recipeIds = page.items.map { it.recipeId.toLong() }.distinct()
    return FeedItemsResultDTO(
        items,
        FeedItemsResultExtraDTO(
            page.before, page.after, page.nextCursor, page.limit, page.links, data.values.toList(),
            store.bookmarkedIds(viewer), viewer?.let { store.gotoRecipes(it).toList() }.orEmpty(),
            userIds.filter { viewer != null && (it to viewer.id) in store.follows },
            userIds.filter { viewer != null && (viewer.id to it) in store.follows },
            events.count { it.id.toString() !in seen }, events.all { it.id.toString() in seen },
            store.reactionDtos(viewer, ReactionResourceTypeDTO.RECIPE, recipeIds),
            recipeIds.flatMap { store.reactionCounts(ReactionResourceTypeDTO.RECIPE, it) },
        ),
    )
}

fun ApiStandIn.feedRoutes() {
    route("GET", "guest_feed_items") { feed(FeedOriginDTO.GUEST) { true } }
    route("GET", "users/{user_id}/network_feed_items") {
        val user = store.user(pathInt("user_id"))
        val followed = store.followees(user).map { it.id }.toSet()
        feed(FeedOriginDTO.FROM_YOUR_NETWORK) { it.actorId in followed }
    }
    route("GET", "users/{user_id}/suggested_feed_items") {
        val user = store.user(pathInt("user_id"))
        val followed = store.followees(user).map { it.id }.toSet()
        feed(FeedOriginDTO.NEW) { it.actorId != user.id && it.actorId !in followed }
    }
}
