// Stand-in (README: Stand-ins): the API stand-in's cookbooks: a user's cookbooks (owned, collaborated on, followed),
// created and edited as the client sends them, kept in StandInStore.cookbooks.
package apistub

import com.torvera.android.openapi.data.CookbookCardDTO
import com.torvera.android.openapi.data.CookbookDTO
import com.torvera.android.openapi.data.CookbookCollaboratorInvitationLinkDTO
import com.torvera.android.openapi.data.CookbookCollaboratorInvitationLinkResultDTO
import com.torvera.android.openapi.data.CookbookExtraDTO
import com.torvera.android.openapi.data.CookbookEntryDTO
import com.torvera.android.openapi.data.CookbookEntriesResultDTO
import com.torvera.android.openapi.data.CursorPaginationExtraDTO
import com.torvera.android.openapi.data.CookbookCollaboratorCandidateInvitationRequestBodyDTO
import com.torvera.android.openapi.data.UsersResultDTO
import com.torvera.android.openapi.data.CookbookEntryRequestBodyWrapperDTO
import com.torvera.android.openapi.data.CookbookEntryResultDTO
import com.torvera.android.openapi.data.CookbookEntryUpdateRequestBodyDTO
import com.torvera.android.openapi.data.RecipePreviewDTO
import com.torvera.android.openapi.data.CookbookMembersExtraDTO
import com.torvera.android.openapi.data.CookbookMembersResultDTO
import com.torvera.android.openapi.data.CookbookRequestBodyWrapperDTO
import com.torvera.android.openapi.data.CookbookResultDTO
import com.torvera.android.openapi.data.ShareSnsDTO
import java.net.URI
import com.torvera.android.openapi.data.CookbooksResultDTO
import com.torvera.android.openapi.data.ImageDTO
import com.torvera.android.openapi.data.OffsetPaginationExtraDTO
import com.torvera.android.openapi.data.RecipeCookbooksResultDTO

/** A cookbook: the owner first among its collaborators; its followers; its cover colours picked by its id. */
class Cookbook(val id: Int, val ownerId: Int, val createdAt: String) {
    var name: String = ""
    var description: String? = null
    var image: ImageDTO? = null
    var hidden = false
    val collaboratorIds = mutableListOf(ownerId)
    val followerIds = linkedSetOf<Int>()
    /** The recipes put in it (their ids), in the order they came in. */
    val recipeIds = mutableListOf<Int>()
    /** Its entries by id: a recipe put in by a collaborator, with the caption they wrote for it. */
    val entries = linkedMapOf<Int, CookbookEntry>()
    /** The invite link's token while the owner keeps the link on. */
    var invitationToken: String? = null
    /** The users its owner invited to collaborate (each once), in the order invited. */
    val invitedIds = linkedSetOf<Int>()
    val color get() = COLORS[id % COLORS.size]

    private companion object {
        val COLORS = listOf("#F8E1C4" to "#5A3310", "#D9EAD3" to "#274E13", "#CFE2F3" to "#0B3954", "#F4CCCC" to "#660000")
    }
}

class CookbookEntry(val id: Int, val recipeId: Int, val userId: Int, val createdAt: String, var body: String)

/** The cookbooks [user] owns, collaborates on or follows, newest first. */
fun StandInStore.cookbooksOf(user: StandInStore.User): List<Cookbook> =
    cookbooks.values.filter { user.id in it.collaboratorIds || user.id in it.followerIds }.sortedByDescending { it.id }

fun StandInStore.cookbookCard(cookbook: Cookbook) = CookbookCardDTO(
    cookbook.id, "cb${cookbook.id}", cookbook.name, cookbook.image, cookbook.collaboratorIds.size,
    cookbook.collaboratorIds.map { thumbnail(user(it)) }, cookbook.color.first, cookbook.color.second,
)

/** The longest title and description a cookbook takes (as the app's sheet and editor limit them). */
private const val NAME_LIMIT = 50
private const val DESCRIPTION_LIMIT = 500

/** A cookbook that [viewer] may see: a hidden one only by its collaborators. */
fun StandInStore.cookbook(id: Int, viewer: StandInStore.User?): Cookbook =
    cookbooks[id]?.takeIf { !it.hidden || viewer?.id in it.collaboratorIds }
        ?: throw ApiStandIn.ApiError(404, "not_found", "No cookbook $id")

fun StandInStore.cookbookResult(cookbook: Cookbook, viewer: StandInStore.User?): CookbookResultDTO {
    val href = URI("$baseUrl/cookbooks/${cookbook.id}")
    val dto = CookbookDTO(
        cookbook.id, "cb${cookbook.id}", cookbook.image, cookbook.name, cookbook.description, cookbook.recipeIds.size, ENTRIES_LIMIT,
        cookbook.hidden, href, thumbnail(user(cookbook.ownerId)), cookbook.collaboratorIds.size,
        cookbook.collaboratorIds.map { thumbnail(user(it)) }, cookbook.followerIds.size,
        cookbook.followerIds.map { thumbnail(user(it)) },
        ShareSnsDTO(ShareSnsDTO.Type.API_SLASH_SOCIAL_SHARE, cookbook.image?.url?.toString(), href, cookbook.name),
    )
    val permissions = when (viewer?.id) {
        cookbook.ownerId -> listOf("edit", "delete", "invite", "remove_collaborators", "remove_followers")
        in cookbook.collaboratorIds -> listOf("edit", "invite", "leave")
        else -> emptyList()
    }
    return CookbookResultDTO(dto, CookbookExtraDTO(permissions, viewer?.id in cookbook.followerIds))
}

/** Takes what the client sent: a title is needed, and a cover is an uploaded image's id. */
private fun ApiStandIn.Call.apply(cookbook: Cookbook) {
    val sent = body(CookbookRequestBodyWrapperDTO::class.java).cookbook
    val name = sent.name.trim()
    if (name.isEmpty() || name.length > NAME_LIMIT) throw ApiStandIn.ApiError(422, "invalid", "The title needs 1 to $NAME_LIMIT characters")
    if ((sent.description?.length ?: 0) > DESCRIPTION_LIMIT) throw ApiStandIn.ApiError(422, "invalid", "The description is too long")
    cookbook.name = name
    cookbook.description = sent.description?.takeIf { it.isNotBlank() }
    cookbook.image = store.image(sent.imageId)
    cookbook.hidden = sent.hidden
}

private const val ENTRIES_LIMIT = 100

fun ApiStandIn.cookbookRoutes() {
    route("GET", "cookbooks") {
        val page = page(store.cookbooksOf(user()))
        CookbooksResultDTO(page.items.map(store::cookbookCard), OffsetPaginationExtraDTO(page.total, page.links))
    }
    route("POST", "cookbooks") {
        val cookbook = Cookbook(store.newId(), user().id, store.now())
        apply(cookbook)
        store.cookbooks[cookbook.id] = cookbook
        ApiStandIn.Reply(201, ApiStandIn.json(store.cookbookResult(cookbook, user()), CookbookResultDTO::class.java), ApiStandIn.JSON)
    }
    route("GET", "cookbooks/{id}") { store.cookbookResult(store.cookbook(pathInt("id"), userOrNull), userOrNull) }
    route("PUT", "cookbooks/{id}") {
        val cookbook = store.cookbook(pathInt("id"), user())
        if (user().id !in cookbook.collaboratorIds) throw ApiStandIn.ApiError(403, "forbidden", "Not a collaborator")
        apply(cookbook)
        store.cookbookResult(cookbook, user())
    }
    // the cookbooks the user may add recipes to: those he collaborates on, newest first
    route("GET", "me/cookbooks") {
        val page = page(store.cookbooksOf(user()).filter { user().id in it.collaboratorIds })
        CookbooksResultDTO(page.items.map(store::cookbookCard), OffsetPaginationExtraDTO(page.total, page.links))
    }
    // a collaborator puts a recipe he may see in the cookbook, once, with a caption, while the cookbook has room
    route("POST", "cookbooks/{id}/entries") {
        val cookbook = store.cookbook(pathInt("id"), user())
        if (user().id !in cookbook.collaboratorIds) throw ApiStandIn.ApiError(403, "forbidden", "Not a collaborator")
        val sent = body(CookbookEntryRequestBodyWrapperDTO::class.java).entry
        val recipe = store.recipe(sent.recipeId, user())
        if (recipe.id in cookbook.recipeIds) throw ApiStandIn.ApiError(422, "taken", "The recipe is in the cookbook already")
        if (cookbook.recipeIds.size >= ENTRIES_LIMIT) throw ApiStandIn.ApiError(422, "full", "The cookbook is full")
        val entry = CookbookEntry(store.newId(), recipe.id, user().id, store.now(), sent.body)
        cookbook.entries[entry.id] = entry
        cookbook.recipeIds += recipe.id
        CookbookEntryResultDTO(store.entryDto(entry))
    }
    // its entries whose recipe's title holds the query (any case; all without one), the newest first, by cursor
    route("GET", "cookbooks/{id}/entries") {
        val cookbook = store.cookbook(pathInt("id"), userOrNull)
        val query = query("query")?.trim().orEmpty()
        val matching = cookbook.entries.values.reversed()
            .filter { store.recipes.getValue(it.recipeId).title.orEmpty().contains(query, ignoreCase = true) }
        val page = cursorPage(matching) { it.id.toLong() }
        CookbookEntriesResultDTO(page.items.map(store::entryDto), CursorPaginationExtraDTO(page.before, page.after, page.nextCursor, page.limit, page.links))
    }
    // an entry's caption, changed by its author or the cookbook's owner
    route("PUT", "cookbooks/{id}/entries/{entry_id}") {
        val cookbook = store.cookbook(pathInt("id"), user())
        val entry = cookbook.entries[pathInt("entry_id")] ?: throw ApiStandIn.ApiError(404, "not_found", "No such entry")
        if (user().id != entry.userId && user().id != cookbook.ownerId) throw ApiStandIn.ApiError(403, "forbidden", "Not your entry")
        entry.body = body(CookbookEntryUpdateRequestBodyDTO::class.java).body
        CookbookEntryResultDTO(store.entryDto(entry))
    }
    // the cookbooks that hold a recipe, as the viewer may see them
    route("GET", "recipes/{id}/cookbooks") {
        val recipeId = pathInt("id")
        val viewer = userOrNull
        val page = page(store.cookbooks.values.filter { recipeId in it.recipeIds && (!it.hidden || viewer?.id in it.collaboratorIds) })
        RecipeCookbooksResultDTO(page.items.map(store::cookbookCard), OffsetPaginationExtraDTO(page.total, page.links))
    }
    // a cookbook's followers, by cursor (a follower's id), as those who may see the cookbook see them
    route("GET", "cookbooks/{id}/followers") {
        val cookbook = store.cookbook(pathInt("id"), userOrNull)
        val page = cursorPage(cookbook.followerIds.toList()) { it.toLong() }
        CookbookMembersResultDTO(
            page.items.map { store.thumbnail(store.user(it)) },
            CookbookMembersExtraDTO(page.before, page.after, page.nextCursor, page.limit, page.links, cookbook.followerIds.size),
        )
    }
    // its owner removes a follower
    route("DELETE", "cookbooks/{id}/followers/{user_id}") {
        val cookbook = store.cookbook(pathInt("id"), user())
        if (user().id != cookbook.ownerId) throw ApiStandIn.ApiError(403, "forbidden", "Only the owner removes followers")
        if (!cookbook.followerIds.remove(pathInt("user_id"))) throw ApiStandIn.ApiError(404, "not_found", "Not a follower")
        Unit
    }
    // its collaborators, the owner first, by cursor; its owner removes one (not himself)
    route("GET", "cookbooks/{id}/collaborators") {
        val cookbook = store.cookbook(pathInt("id"), userOrNull)
        val page = cursorPage(cookbook.collaboratorIds.toList()) { it.toLong() }
        CookbookMembersResultDTO(
            page.items.map { store.thumbnail(store.user(it)) },
            CookbookMembersExtraDTO(page.before, page.after, page.nextCursor, page.limit, page.links, cookbook.collaboratorIds.size),
        )
    }
    // its owner approves a user's request to join: the user (an existing one) becomes a collaborator, once
    route("POST", "cookbooks/{id}/collaborators/{user_id}") {
        val cookbook = ownCookbook()
        val userId = store.user(pathInt("user_id")).id
        if (userId in cookbook.collaboratorIds) throw ApiStandIn.ApiError(409, "conflict", "Already a collaborator")
        cookbook.collaboratorIds += userId
        Unit
    }
    route("DELETE", "cookbooks/{id}/collaborators/{user_id}") {
        val cookbook = ownCookbook()
        val userId = pathInt("user_id")
        if (userId == cookbook.ownerId || !cookbook.collaboratorIds.remove(userId)) {
            throw ApiStandIn.ApiError(404, "not_found", "Not a collaborator")
        }
        Unit
    }
    // the users its owner may invite (not its collaborators) whose name or handle holds the query (any case), or, with
    // none, those he follows
    route("GET", "cookbooks/{id}/collaborator_candidates") {
        val cookbook = ownCookbook()
        val query = query("query")?.trim().orEmpty()
        val users = if (query.isEmpty()) store.followees(user()) else store.users.values.filter {
            it.name.orEmpty().contains(query, ignoreCase = true) || it.torveraId.contains(query, ignoreCase = true)
        }
        val page = page(users.filter { it.id !in cookbook.collaboratorIds })
        UsersResultDTO(page.items.map(store::userDto), OffsetPaginationExtraDTO(page.total, page.links))
    }
    // the owner invites a user (an existing one, not a collaborator yet) once
    route("POST", "cookbooks/{id}/collaborator_candidate_invitations") {
        val cookbook = ownCookbook()
        val invitee = store.user(body(CookbookCollaboratorCandidateInvitationRequestBodyDTO::class.java).inviteeId).id
        if (invitee in cookbook.collaboratorIds || !cookbook.invitedIds.add(invitee)) {
            throw ApiStandIn.ApiError(409, "conflict", "Already a collaborator or invited")
        }
        Unit
    }
    // the invite link for collaborators, which its collaborators (who may all invite) turn on and off: none while it is off
    route("GET", "cookbooks/{id}/invitation_link") {
        val cookbook = invitingCookbook()
        invitationLink(cookbook.invitationToken ?: throw ApiStandIn.ApiError(404, "not_found", "The invite link is off"))
    }
    route("POST", "cookbooks/{id}/invitation_link") {
        val cookbook = invitingCookbook()
        invitationLink(cookbook.invitationToken ?: "cbi${store.newId()}".also { cookbook.invitationToken = it })
    }
    route("DELETE", "cookbooks/{id}/invitation_link") {
        invitingCookbook().invitationToken = null
        Unit
    }
}

fun StandInStore.entryDto(entry: CookbookEntry): CookbookEntryDTO {
    val recipe = recipes.getValue(entry.recipeId)
    val preview = RecipePreviewDTO(
        RecipePreviewDTO.Type.RECIPE_PREVIEW, recipe.id, recipe.title, recipe.imageVerticalOffset,
        recipe.imageHorizontalOffset, recipe.publishedAt, recipe.userId, recipe.image,
    )
    return CookbookEntryDTO(entry.id, preview, recipePreview(recipe), thumbnail(user(entry.userId)), entry.createdAt, entry.body)
}

private fun ApiStandIn.Call.ownCookbook(): Cookbook = store.cookbook(pathInt("id"), user()).also {
    if (user().id != it.ownerId) throw ApiStandIn.ApiError(403, "forbidden", "Only the owner manages the cookbook's members")
}

private fun ApiStandIn.Call.invitingCookbook(): Cookbook = store.cookbook(pathInt("id"), user()).also {
    if (user().id !in it.collaboratorIds) throw ApiStandIn.ApiError(403, "forbidden", "Only its collaborators invite to the cookbook")
}

private fun ApiStandIn.Call.invitationLink(token: String) =
    CookbookCollaboratorInvitationLinkResultDTO(CookbookCollaboratorInvitationLinkDTO("${store.baseUrl}/cookbooks/invitations/$token"))
